/*
 * Static holder for the app's private preferences file, named after the package; init must run
 * before any read.
 */
package it.company.api.hard;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as 0; before init, preferences is null and this throws.
     */
    public static int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }
}

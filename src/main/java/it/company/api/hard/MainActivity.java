/*
 * Entry activity that prepares shared preferences and then passes its lifecycle steps and key
 * presses to an ApiView built on itself.
 */
package it.company.api.hard;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    private ApiView apiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the ApiView is built, so any later SharedPreferencesHelper read finds
        // preferences set instead of throwing a NullPointerException.
        SharedPreferencesHelper.init(this);
        apiView = new ApiView(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        apiView.fullScreenMode(true);
        apiView.apiOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        apiView.apiOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        apiView.apiOnDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key counts as consumed only when the ApiView reports it handled; otherwise the
        // activity's default key handling runs.
        return apiView.apiOnKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}

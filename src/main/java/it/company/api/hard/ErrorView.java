/*
 * Text view that always shows the fixed message "Page not loaded".
 */
package it.company.api.hard;

import android.content.Context;
import android.widget.TextView;

public class ErrorView extends TextView {

    public ErrorView(Context context) {
        super(context);
        setText("Page not loaded");
    }
}

/*
 * Alert dialog reading "Error" plus the given code, with a cancel button; constructing it also
 * shows it.
 */
package it.company.api.hard;

import android.app.AlertDialog;
import android.content.Context;

public class ErrorDialog extends AlertDialog {

    public ErrorDialog(Context context, int code) {
        super(context);
        setMessage("Error " + code);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
        show();
    }

    /**
     * Wraps the Runnable in the framework listener, so the cancel button, which calls cancel(),
     * also runs it.
     */
    public void setOnCancelListener(Runnable action) {
        setOnCancelListener(dialog -> action.run());
    }
}

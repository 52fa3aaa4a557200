package it.company.api.hard;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ErrorView extends TextView {

    public ErrorView(Context context) {
        super(context);
        setText("Page not loaded");
        setGravity(Gravity.CENTER);
    }
}

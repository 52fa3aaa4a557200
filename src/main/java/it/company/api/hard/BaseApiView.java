/*
 * Hosts an AgentWeb page in the calling activity's window and passes key events to it. The
 * lifecycle hooks are empty here and are overridden by subclasses such as ApiView. onBaseApiCreate
 * must run before the page exists, and until then isWebAgentReady is false. openSecondGame chooses
 * by the stored AUTOLOGIN value: it either shows an ErrorDialog that relaunches the host activity
 * when cancelled, or restarts the host activity at once.
 */
package it.company.api.hard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;

public class BaseApiView  {

    public ViewGroup rootContainer;
    public AgentWeb agentWeb;
    public AppCompatActivity activity; // link to activity which called API
    public Activity hostActivity; // Main Activity

    public BaseApiView(AppCompatActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;

    }

    public void onBaseApiCreate() {
        String url = "https://en.imgbb.com/";

        // The window's decor root becomes the AgentWeb parent, and the LinearLayout fallback is
        // used only if that lookup returns null.
        rootContainer = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        if (rootContainer == null) {
            rootContainer = new LinearLayout(activity);
            activity.setContentView(rootContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Each call creates a new AgentWeb and overwrites the field. The ErrorView is shown when
        // the main frame fails to load.
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(rootContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setMainFrameErrorView(new ErrorView(activity))
                .createAgentWeb()
                .ready().go(url);

    }

    public AppCompatActivity getApiViewActivity() {
        return activity;
    }

    /**
     * agentWeb is null until onBaseApiCreate has run, so a key event before that is not handled.
     */
    public boolean apiOnKeyDown(int keyCode, KeyEvent event) {
        return isWebAgentReady() && agentWeb.handleKeyEvent(keyCode, event);
    }

    public void apiOnResume() {

    }

    public void apiOnPause() {
    }

    public void apiOnDestroy() {
    }

    public void openSecondGame() {
        // Only the value 1 takes the dialog path, and any other stored value relaunches directly.
        if (SharedPreferencesHelper.getIntValue("AUTOLOGIN") == 1) {
            new ErrorDialog(activity, SharedPreferencesHelper.getIntValue("AUTOLOGIN")).setOnCancelListener(this::relaunchActivity);
        } else {
            Intent intent = new Intent(activity, hostActivity.getClass());
            // NEW_TASK combined with CLEAR_TASK starts the host activity in a fresh task and
            // clears the current one. The finish call also closes this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }


    public void fullScreenMode(boolean hideStatus) {
        if (hideStatus) {
            // API 30 (R) and newer use WindowInsetsController, which can be null when the window
            // has no decor view yet. Passing false changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = activity.getWindow().getInsetsController();
                if(controller != null) {
                    controller.hide(WindowInsets.Type.statusBars());
                }
            } else {
                // Older Android versions
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public boolean isWebAgentReady() {
        return agentWeb != null;
    }

    /**
     * This is used as the ErrorDialog cancel listener and repeats the direct restart in
     * openSecondGame. Because it is final, subclasses cannot change it.
     */
    public final void relaunchActivity() {
        Intent intent = new Intent(activity, hostActivity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}

// Stand-in for AgentWeb, which no registry here serves: a framework WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb extends WebView {

    private AgentWeb(Activity activity) {
        super(activity);
    }

    /**
     * Unlike AgentWeb, whose with() returns a builder and which is not itself a WebView, this stub
     * returns the WebView from every chained call.
     */
    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        parent.addView(this, params);
        return this;
    }

    // Draws no progress indicator.
    public AgentWeb useDefaultIndicator() {
        return this;
    }

    public AgentWeb setMainFrameErrorView(View errorView) {
        setWebViewClient(new WebViewClient() {
            // Main-frame errors only.
            @Override
            public void onReceivedError(WebView view, int code, String description, String url) {
                ViewGroup parent = (ViewGroup) getParent();
                parent.addView(errorView, parent.indexOfChild(view), getLayoutParams());
                parent.removeView(view);
            }
        });
        return this;
    }

    public AgentWeb createAgentWeb() {
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        loadUrl(url);
        return this;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean back = keyCode == KeyEvent.KEYCODE_BACK && canGoBack();
        if (back) {
            goBack();
        }
        return back;
    }
}

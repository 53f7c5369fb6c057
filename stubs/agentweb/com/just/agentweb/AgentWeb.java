// Replacement for com.just.agentweb (not served by any registry): only the members this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Android's WebView placed in a parent view: JavaScript and DOM storage on, links open in the same
 * view, and (with the default indicator) a thin progress bar on top while a page loads.
 * Built as with(activity).setAgentWebParent(parent, params).useDefaultIndicator().createAgentWeb()
 * .ready().go(url).
 */
public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Makes Java objects callable from the page's JavaScript under a name. */
    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    /** Adds Java objects to the page's JavaScript. */
    public class JsInterfaceHolder {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /** Collects where the web view goes and how it looks; go(url) builds it and loads the page. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private boolean indicator;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        /**
         * Builds nothing here. The view is made and attached only in go, unlike AgentWeb, where
         * createAgentWeb already builds it.
         */
        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public AgentWeb go(String url) {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (indicator) {
                final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (3 * activity.getResources().getDisplayMetrics().density)));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    }
                });
            }
            parent.addView(frame, params);
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}

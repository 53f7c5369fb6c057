package com.fenvolix.common.base;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenvolix.common.R;

/**
 * A web page in the app (R.id.web_view) under a title bar. The page may call the methods of
 * getWebJs() through the JavaScript object named {@link #JS_NAME}.
 */
public abstract class BaseWebViewActivity extends BackActivity {

    /** Name of the JavaScript object through which pages call getWebJs(). */
    public static final String JS_NAME = "android";

    protected WebView myWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    public abstract String getUrl();

    /** Methods the page may call, or null for none. */
    public abstract BaseWebJs getWebJs();

    /** Title of the bar; none by default. */
    public String getActionBarTitle() {
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void init() {
        super.init();
        TextView title = findViewById(R.id.tv_action_bar_title);
        // getActionBarTitle() is called twice; without a title the text of the layout stays.
        if (title != null && getActionBarTitle() != null)
            title.setText(getActionBarTitle());
        myWebView = findViewById(R.id.web_view);
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        BaseWebJs webJs = getWebJs();
        // Only methods marked @JavascriptInterface are exposed to the page on API 17 and later.
        if (webJs != null)
            myWebView.addJavascriptInterface(webJs, JS_NAME);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.loadUrl(getUrl());
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(); null if init() never reached findViewById.
        if (myWebView != null)
            myWebView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows a web payment page for one order inside the base web-view screen and turns the page's
 * JavaScript callbacks into app actions. startMe puts the order id in the intent under "id", and
 * getUrl reads it back into orderId and formats it into WebUrl.PAYEUR. Each time a page finishes
 * loading, the page's clickBut function is invoked. The page then reports the outcome through the
 * exposed bridge: success posts a PayOrderEvent carrying orderId and closes the screen, while
 * failure only closes it.
 */
package com.fenvolix.abroadstudent.ui.two;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.event.PayOrderEvent;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;

public class PayERUActivity extends BaseWebViewActivity {
    private String  orderId;

    public static void startMe(Context context, String  orderId) {
        Intent intent = new Intent(context, PayERUActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    public String getUrl() {
        // Sets orderId as a side effect, and the success callback below reads the value set here.
        orderId=getIntent().getStringExtra("id");
        return String.format(WebUrl.PAYEUR,orderId);
    }

    @Override
    protected void init() {
        super.init();
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished load, including redirects and later pages in this view,
                // so clickBut is called once per finished page.
                myWebView.loadUrl("javascript:clickBut()");

            }
        });
    }

    @Override
    public BaseWebJs getWebJs() {
        return new BaseWebJs() {
            // Subscribers on the shared bus learn which order was paid; the value string sent by
            // the page is ignored.
            @JavascriptInterface
            public void jsPaySuccess(String value) {
                RxBusUtil.postEvent(new PayOrderEvent(orderId));
                finish();
            }

            // No event is posted on failure, so bus listeners are not told anything.
            @JavascriptInterface
            public void jsPayFail(String value) {
                finish();
            }
        };
    }

    @Override
    public String getActionBarTitle() {
        return "信用卡支付";
    }
}

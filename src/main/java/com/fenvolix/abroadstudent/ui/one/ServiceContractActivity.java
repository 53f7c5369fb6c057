/*
 * Shows a contract in a web view and lets the page ask for signatures. When the page calls
 * jsCallqianziA or jsCallqianziB, the code records the slot in signType ("1" or "2") and opens
 * SignActivity. A SignAEvent that later arrives on RxBus is passed back to the page as qianziButA
 * or qianziButB, carrying the signature image URL. When the page calls jsCallUserSuccess, the code
 * posts a ContractEvent with the given id and the activity closes. The RxBus registration in
 * getLayoutId and the unregistration in onDestroy set how long loadJs can receive events.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.event.ContractEvent;
import com.fenvolix.abroadstudent.event.SignAEvent;
import com.fenvolix.abroadstudent.ui.five.SignActivity;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.ToastUtil;

public class ServiceContractActivity extends BaseWebViewActivity {


    /**
     * "id" carries the contract id and "bean" carries the order id. getUrl formats both into
     * WebUrl.USERSIGNCONTRACT in that order.
     */
    public static void startMe(Context context,String contractId,String orderId) {
        Intent intent=new Intent(context ,ServiceContractActivity.class);
        intent.putExtra("id",contractId);
        intent.putExtra("bean",orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Registering here lets loadJs receive SignAEvent, and onDestroy undoes it.
        RxBusUtil.register(this);
        return R.layout.activity_service_contract;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void loadJs(SignAEvent signAEvent) {
        // "1".equals(signType) is false when signType is null, so an event that arrives before
        // either page button was pressed goes to qianziButB.
        if ("1".equals(signType)) {
            // The image URL is placed inside single quotes as the string argument of the page's
            // function.
            myWebView.loadUrl(String.format("javascript:qianziButA('%s')", signAEvent.getImgUrl()));
        } else {
            myWebView.loadUrl(String.format("javascript:qianziButB('%s')", signAEvent.getImgUrl()));
        }
    }

    /**
     * Written by the JavaScript bridge methods and read by loadJs, so it links the button pressed
     * on the page to where the signature is placed.
     */
    private String signType;

    @Override
    public String getUrl() {
        String contractId=getIntent().getStringExtra("id");
        String orderId=getIntent().getStringExtra("bean");
        return String.format(WebUrl.USERSIGNCONTRACT,contractId,orderId);
    }

    @Override
    public BaseWebJs getWebJs() {
        return new BaseWebJs() {
            // Android exposes only methods marked @JavascriptInterface to the page's script.
            @JavascriptInterface
            public void jsCallqianziA(String message) {
                signType = "1";
                SignActivity.startMe(context);
            }

            @JavascriptInterface
            public void jsCallqianziB(String message) {
                signType = "2";
                SignActivity.startMe(context);
            }

            @JavascriptInterface
            public void jsCallUserSuccess(String id) {
                LogUtil.d(TAG,id);
                // WebView calls bridge methods on a background thread, so the toast, the event
                // post and finish are moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("成功");
                        RxBusUtil.postEvent(new ContractEvent(id));
                        finish();
                    }
                });
            }

        };
    }
}

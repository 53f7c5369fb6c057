/*
 * Shows a bottom sheet with the amount due, three radio payment choices and a balance fallback. On
 * confirm it starts paying the order set through setOrderNumber, using whichever choice is
 * checked. The Alipay and WeChat paths fetch payment data from the server and check for a "200"
 * code before handing it to the Alipay app or WXPayUtil. The card path checks order status and
 * opens PayERUActivity, and the balance path pays after a password is entered in a GoloadDialog.
 * The sheet closes right after confirm, while requests keep running and report through observers
 * built on the stored context.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.PayWXResultBean;
import com.fenvolix.abroadstudent.event.PayOrderEvent;
import com.fenvolix.abroadstudent.ui.two.PayERUActivity;
import com.fenvolix.abroadstudent.ui.two.SetNewPayPwdActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.WXPayUtil;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Used to start activities and to build the observers; the WeChat path casts it to Activity,
     * so it must be one for that path.
     */
    private Context context;
    /**
     * Amount text from the caller, used only by MoneyUtil for display.
     */
    private String money;
    /**
     * Must be set before confirm; the callbacks read this field when they run, not when the
     * request starts.
     */
    private String orderNumber;
    private RadioButton rbAli;
    private RadioButton rbWx;
    private RadioButton rbXyk;
    /**
     * Optional; the Alipay path calls aLiPay on it after a successful reply.
     */
    private PaymentListener listener;

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    public PaymentDialog(@NonNull Context context, String money) {
        super(context);
        this.context = context;
        this.money = money;
        // init needs money already stored, because it formats that value into the views.
        init();
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    private void init() {
        // The content must be set before the findViewById calls below, which search it.
        setContentView(R.layout.dialog_payment);

        // The close icon has no branch in onClick, so it only reaches the final dismiss.
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        TextView tvMoney = findViewById(R.id.tv_money);
        TextView tvMoneyTip = findViewById(R.id.tv_money_tip);

        MoneyUtil.setRmb(tvMoney, money);
        MoneyUtil.setPriceTip(context, tvMoneyTip, money);

        rbAli = findViewById(R.id.cb_alipay);
        rbWx = findViewById(R.id.cb_weChat);
        rbXyk = findViewById(R.id.cb_xyk);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_confirm) {
            // The choices are tested in the order Alipay, WeChat, card; if none is checked, the
            // balance path runs.
            if (rbAli.isChecked()) {
                ApiUtil.getApi()
                        .aliPayOrder(orderNumber)
                        .map(new Function<String, JSONObject>() {
                            @Override
                            public JSONObject apply(String s) throws Exception {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");
                                String status = jsonObject.getString("status");
                                // Any code other than "200" throws, so the failure goes to the
                                // observer's error path with "message;status" as its text instead
                                // of reaching receiveResult.
                                if (!"200".equals(code)) {
                                    throw new RuntimeException(message + ";" + status);
                                }
                                return jsonObject.getJSONObject("data");
                            }
                        })
                        .compose(RxUtil.<JSONObject>io_main_nolife())
                        .subscribe(new BaseObserver<JSONObject>(context) {

                            @Override
                            public void receiveResult(JSONObject jsonObject) {
                                try {
                                    // A missing url or trade_id throws JSONException, which is
                                    // only printed, so there is no listener call and no app
                                    // launch.
                                    String url = jsonObject.getString("url");
                                    String tradId = jsonObject.getString("trade_id");
                                    if (listener != null) {
                                        // The listener hears about the trade before the Alipay app
                                        // is opened.
                                        listener.aLiPay(orderNumber, tradId);
                                    }

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // The server's url is placed in the qrcode parameter of an
                                    // alipays: link, and starting it needs an installed app that
                                    // handles that scheme.
                                    Uri uri = Uri.parse(String.format("alipays://platformapi/startapp?saId=10000007&qrcode=%s", url));
                                    intent.setData(uri);
                                    context.startActivity(intent);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            } else if (rbWx.isChecked()) {
                ApiUtil.getApi().payOrder(orderNumber)
                        .map(new Function<String, PayWXResultBean>() {
                            @Override
                            public PayWXResultBean apply(String s) throws Exception {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                String message = jsonObject.getString("message");
                                String status = jsonObject.getString("status");
                                if (!"200".equals(code)) {
                                    throw new RuntimeException(message + ";" + status);
                                }
                                JSONObject data = jsonObject.getJSONObject("data");
                                // parameters holds a JSON string, so it is parsed a second time
                                // into PayWXResultBean.
                                return new Gson().fromJson(data.getString("parameters"), PayWXResultBean.class);
                            }
                        }).compose(RxUtil.<PayWXResultBean>io_main_nolife())
                        .subscribe(new BaseObserver<PayWXResultBean>(context) {
                            @Override
                            public void receiveResult(PayWXResultBean payWXResultBean) {
                                // This cast requires the dialog to have been built with an
                                // Activity context.
                                WXPayUtil.pay((Activity) context, payWXResultBean, orderNumber);
                            }
                        });
            } else if (rbXyk.isChecked()) {
                payByXYK();
            } else { // 余额支付
                String paw = SpUtil.getValue("paypassword");
                // With no stored pay password, the user is sent to set one. The return also skips
                // the final dismiss, so the sheet stays open.
                if (TextUtils.isEmpty(paw)) {
                    SetNewPayPwdActivity.startMe(context);
                    return;
                }
                // A balance payment starts only when the password view reports a finished entry.
                GoloadDialog dialog = new GoloadDialog(context);
                dialog.getPayViewPass().setPayClickListener(new InputPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passWord) {
                        // 密码由服务端校验，错误时清空重输
                        payByYue(passWord, dialog);
                    }

                    @Override
                    public void onPayClose() {
                        // Closing the password dialog only dismisses it and sends no payment.
                        dialog.dismiss();
                    }

                    @Override
                    public void onPayConfirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onForgetPwd() {
                        SetNewPayPwdActivity.startMe(context);
                    }
                });
            }
        }

        // Runs for the close icon and for every confirm path except the missing-password one.
        // Requests already started keep running after the sheet closes.
        dismiss();
    }


    /**
     * The status reply's content is ignored; only a successful reply opens PayERUActivity with the
     * order number.
     */
    private void payByXYK(){
        ApiUtil.getApi()
                .getPayStatus(orderNumber)
                .compose(RxUtil.<Object>io_mainWithoutLife())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object o) {
                        PayERUActivity.startMe(context,orderNumber);
                    }
                });
    }

    private void payByYue(String passWord, GoloadDialog dialog) {
        ApiUtil.getApi()
                .payOrderBalance(orderNumber, SpUtil.getUserId(), passWord)
                .compose(RxUtil.<Object>io_mainWithoutLife())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        // On success the password dialog closes and a PayOrderEvent carrying the
                        // order number is posted through RxBusUtil.
                        dialog.dismiss();
                        RxBusUtil.postEvent(new PayOrderEvent(orderNumber));
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The shared error handling in super runs first, and only then is the
                        // entry emptied.
                        super.onError(e);
                        dialog.getPayViewPass().cleanAllTv();
                    }
                });

    }

    /**
     * Callback for third-party payments; aLiPay receives the order number and the server's trade
     * id before the Alipay app is launched.
     */
    public interface PaymentListener {

        void aLiPay(String orderNumber, String tradeId);

        void wexPay(String orderNumber, String tradeId);
    }

}

package com.fenvolix.abroadstudent.util;

import android.app.Activity;

import com.fenvolix.abroadstudent.bean.PayWXResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay: hands the server's pay parameters to the WeChat app.
 */
public class WXPayUtil {

    /**
     * The app's id at WeChat (the same as the server's setting).
     */
    public static final String APP_ID = "wx0000000000000000";

    public static void pay(Activity activity, PayWXResultBean bean, String orderNumber) {
        // true asks the SDK to check the WeChat app's signature. Registering is required before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        // The server's appid must equal APP_ID, or WeChat rejects the request.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // The pay result is not returned here; WeChat reports it later through its callback.
        api.sendReq(req);
    }
}

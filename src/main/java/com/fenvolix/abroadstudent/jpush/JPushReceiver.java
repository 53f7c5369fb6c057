/*
 * Handles push notifications by logging each one as it is built. When the user opens one, it
 * parses the notification's extras JSON to pick which activity to launch. The first key found
 * among message, orderSub and afterOrderSub chooses the detail screen and supplies its id. With
 * none of those keys, the splash screen opens with an empty id.
 */
package com.fenvolix.abroadstudent.jpush;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fenvolix.abroadstudent.ui.five.AfterDetailActivity;
import com.fenvolix.abroadstudent.ui.five.OrderDetailActivity;
import com.fenvolix.abroadstudent.ui.login.SplashActivity;
import com.fenvolix.abroadstudent.ui.three.MarketDetailActivity;
import com.fenvolix.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "JPushReceiver";
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        LogUtil.d("onMessage", notificationMessage.toString());
        // Only logging is added here; the parent builds the notification.
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.d("onNotifyMessageOpened");
        String notificationExtras = notificationMessage.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(notificationExtras);
            Class cls = null;
            String result = "";
            // The order of checks matters: if the extras hold both message and orderSub, the
            // market detail screen wins.
            if (jsonObject.has("message")){
                result = jsonObject.getString("message");
                cls = MarketDetailActivity.class;
            }else if (jsonObject.has("orderSub")){
                result = jsonObject.getString("orderSub");
                cls = OrderDetailActivity.class;
            }else if (jsonObject.has("afterOrderSub")){
                result = jsonObject.getString("afterOrderSub");
                cls = AfterDetailActivity.class;
            }else{
                cls = SplashActivity.class;
            }
            Intent intent = new Intent(context, cls);
            // NEW_TASK is needed because the activity is started from a receiver context, not from
            // an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id",result);
            // type is always "0" here, whichever screen is chosen.
            intent.putExtra("type","0");
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

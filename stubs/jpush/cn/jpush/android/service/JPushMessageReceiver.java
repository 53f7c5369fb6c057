// Plain stand-in for the JPush SDK (not served by any registry): remembers the alias and delivers nothing.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush SDK (not served by any registry): the base of the app's push receiver.
 * No push service sends it anything here; its callbacks can be called directly.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /** Nothing to dispatch: no push service broadcasts to this receiver. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** @return the notification to show, or null for the default one */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    /** Called when the user opens a push notification. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}

// Plain stand-in for the JPush SDK (not served by any registry): remembers the alias and delivers nothing.
package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK (not served by any registry): a push notification as handed to a
 * {@link cn.jpush.android.service.JPushMessageReceiver}.
 */
public class NotificationMessage {
    /** The notification's extras, a JSON object as text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}

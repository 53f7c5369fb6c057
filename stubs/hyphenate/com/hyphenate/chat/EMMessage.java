// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Hyphenate chat SDK: one chat message with its body and string attributes. Only
 * the members this app and the EaseUI stand-in call, plus {@link #createTxtReceiveMessage}.
 */
public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private boolean unread;

    private EMMessage(Direct direct, String from, String to, EMMessageBody body) {
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.unread = direct == Direct.RECEIVE;
    }

    private static EMMessage send(String to, EMMessageBody body) {
        return new EMMessage(Direct.SEND, EMClient.getInstance().getCurrentUser(), to, body);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return send(username, new EMTextMessageBody(content));
    }

    public static EMMessage createImageSendMessage(Uri imageUri, String username) {
        return send(username, new EMImageMessageBody(imageUri));
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String username) {
        return send(username, new EMLocationMessageBody(latitude, longitude));
    }

    /**
     * Stand-in only: a text message from another user to the signed-in one, for
     * {@link EMChatManager#receiveMessage(EMMessage)}. Tests may call it.
     */
    public static EMMessage createTxtReceiveMessage(String content, String from) {
        return new EMMessage(Direct.RECEIVE, from, EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(content));
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    /** @throws HyphenateException when the attribute was never set */
    public String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}

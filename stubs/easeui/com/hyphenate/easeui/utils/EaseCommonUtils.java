// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): conversation type and the short
 * text of a message.
 */
public class EaseCommonUtils {

    /** {@link EaseConstant#CHATTYPE_SINGLE} is a one-to-one chat, CHATTYPE_GROUP a group, else a chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        // Context is ignored, and voice, video or file bodies give "", where EaseUI gives a label
        // for each.
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            return EMConversation.EMConversationType.Chat;
        }
        return chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.ChatRoom;
    }

    /** The text of a text message, "[图片]" for a picture, "[位置]" for a location. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getBody() instanceof EMImageMessageBody) {
            return "[图片]";
        } else if (message.getBody() instanceof EMLocationMessageBody) {
            return "[位置]";
        }
        return "";
    }
}

// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK: told of messages received, which here come only through
 * {@link com.hyphenate.chat.EMChatManager#receiveMessage(EMMessage)}.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages; this stand-in delivers none. */
    default void onCmdMessageReceived(List<EMMessage> messages) {
    }
}

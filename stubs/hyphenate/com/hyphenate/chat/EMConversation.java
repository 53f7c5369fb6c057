// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK: the messages exchanged with one user, in memory, oldest
 * first.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String id;
    private final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<>());

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    /** Every message is already in memory, so there are no older ones to load. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<>();
    }

    public EMMessage getLastMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** The newest message the other user sent, or null. */
    public EMMessage getLatestMessageFromOthers() {
        synchronized (messages) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                    return messages.get(i);
                }
            }
            return null;
        }
    }

    public int getUnreadMsgCount() {
        int count = 0;
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    count++;
                }
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        synchronized (messages) {
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
    }

    void addMessage(EMMessage message) {
        messages.add(message);
    }
}

// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK: one-to-one conversations kept in memory. Sent messages stay
 * in their conversation; {@link #receiveMessage(EMMessage)} plays the part of the server.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    /** The conversation with a user; every conversation here is a one-to-one chat, whatever the type. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** The live map, keyed by the other user's id; lock on it while iterating. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** Nothing to load: the conversations are already in memory. */
    public void loadAllConversations() {
    }

    public int getUnreadMessageCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /** Adds the message to the conversation with its receiver; there is no server to send it to. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).addMessage(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stand-in only: delivers a message as if it came from the server, unread, into the conversation
     * with its sender, then to the message listeners. Tests may call it.
     */
    public void receiveMessage(EMMessage message) {
        getConversation(message.getFrom(), EMConversation.EMConversationType.Chat, true).addMessage(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    void clear() {
        conversations.clear();
    }
}

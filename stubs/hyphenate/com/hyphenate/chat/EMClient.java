// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat SDK (its jar loads Android-only native libraries and needs the
 * vendor's server): logins succeed without a server, and the chat lives in memory
 * ({@link EMChatManager}). Only the members this app calls, plus {@link #disconnect(int)}.
 * Callbacks run at once on the calling thread.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in as userName; another user's conversations are dropped first. */
    public void login(String userName, String password, EMCallBack callback) {
        // The password is never checked, while the SDK reports a wrong one through onError.
        if (!userName.equals(currentUser)) {
            chatManager.clear();
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /** Signs out and drops the user's conversations. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored; there is no push token here.
        currentUser = null;
        chatManager.clear();
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Stand-in only (there is no server to drop the link): tells the connection listeners that the
     * connection was lost for the given {@link com.hyphenate.EMError} reason. Tests may call it.
     */
    public void disconnect(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }
}

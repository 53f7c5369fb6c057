// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK: told when the chat connection is lost, for example when the
 * account signs in on another device ({@link EMError}).
 */
public interface EMConnectionListener {
    /**
     * Lacks onConnected, which the SDK's listener also declares.
     */
    void onDisconnected(int error);
}

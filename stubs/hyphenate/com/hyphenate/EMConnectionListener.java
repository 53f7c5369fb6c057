package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK: told when the chat connection is lost, for example when the
 * account signs in on another device ({@link EMError}).
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}

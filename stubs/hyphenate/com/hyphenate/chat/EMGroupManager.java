package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: groups. The app has only one-to-one chats, so there are none
 * to load.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}

// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: groups. The app has only one-to-one chats, so there are none
 * to load.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}

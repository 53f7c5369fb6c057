// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK: the disconnect reasons an {@link EMConnectionListener} may get.
 */
public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
}

// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): the chat fragment's argument key
 * and the chat types.
 */
public class EaseConstant {
    /** Argument of EaseChatFragment: the other user's chat id. */
    public static final String EXTRA_USER_ID = "userId";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}

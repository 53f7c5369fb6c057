// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.exceptions;

/**
 * Stand-in for the Hyphenate chat SDK: a failed chat call, such as reading a message attribute that
 * was never set.
 */
public class HyphenateException extends Exception {
    public HyphenateException(String description) {
        super(description);
    }
}

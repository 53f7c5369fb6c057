// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK (its jar loads Android-only native libraries): the result of
 * a login or logout. Only the members this app calls.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

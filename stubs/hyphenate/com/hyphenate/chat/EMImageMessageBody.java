// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

import android.net.Uri;

/**
 * Stand-in for the Hyphenate chat SDK: a picture message's content. There is no server to upload
 * to, so the remote url is the picture's local uri.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String remoteUrl;

    public EMImageMessageBody(Uri imageUri) {
        this.remoteUrl = imageUri.toString();
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    public String toString() {
        return "image:" + remoteUrl;
    }
}

// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK: a location message's content.
 */
public class EMLocationMessageBody extends EMMessageBody {
    private final double latitude;
    private final double longitude;

    public EMLocationMessageBody(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "location:" + latitude + "," + longitude;
    }
}

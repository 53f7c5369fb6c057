// Plain stand-in for the Hyphenate chat SDK (its served jar loads Android-only native libraries and
// needs the vendor's server): logins succeed without a server; chats stay in memory.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

/**
 * Stand-in for the Hyphenate chat SDK: push settings. There is no push service, so the nickname
 * shown in pushes is only kept.
 */
public class EMPushManager {
    private String pushNickname;

    /**
     * Never throws here; the SDK's call goes to its server and throws when that fails.
     */
    public void updatePushNickname(String nickname) throws HyphenateException {
        pushNickname = nickname;
    }
}

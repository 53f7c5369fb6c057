// Plain stand-in for the EaseUI chat kit (not served by any registry): a chat screen built in code
// over the Hyphenate stand-in.
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for the EaseUI chat kit (not served by any registry): holds the provider that gives the
 * chat screens a user's name and avatar. Only the members this app calls.
 */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private EaseUserProfileProvider userProvider;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** Gives the profile of a chat user id. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}

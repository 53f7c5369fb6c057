// Plain stand-in for MobSDK's ShareSDK sign-in (not served by any registry): sign-in always fails and
// never gives an account.
package cn.sharesdk.framework;

/**
 * Stand-in for MobSDK's ShareSDK (not served by any registry): a third-party platform (QQ, WeChat).
 * Neither the platforms' apps nor their servers can be reached here, so a sign-in always answers
 * {@link PlatformActionListener#onError} and never gives an account.
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether to sign in through the platform's web page instead of its app; neither exists here. */
    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Sign-in: fails at once. */
    public void authorize() {
        if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException(name + " sign-in is not available"));
        }
    }

    /** The signed-in account; it stays empty, since no sign-in succeeds. */
    public PlatformDb getDb() {
        return db;
    }
}

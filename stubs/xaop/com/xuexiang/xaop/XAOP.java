// Replacement for com.xuexiang.xaop (not served by any registry): only the members this app calls.
package com.xuexiang.xaop;

import android.app.Application;

import com.xuexiang.xaop.checker.Interceptor;

/**
 * Holds the interceptor that {@code @Intercept} methods are checked with.
 */
public final class XAOP {

    private static Interceptor interceptor;

    private XAOP() {
    }

    /** First call in the Application; this stand-in needs nothing from it. */
    public static void init(Application application) {
    }

    public static void setInterceptor(Interceptor interceptor) {
        XAOP.interceptor = interceptor;
    }

    public static Interceptor getInterceptor() {
        return interceptor;
    }
}

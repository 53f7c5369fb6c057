// Replacement for com.xuexiang.xaop (not served by any registry): only the members this app calls.
package com.xuexiang.xaop.checker;

import org.aspectj.lang.JoinPoint;

/**
 * The app's check for {@code @Intercept} methods: true stops the method.
 */
public interface Interceptor {
    boolean intercept(int type, JoinPoint joinPoint) throws Throwable;
}

// Replacement for com.xuexiang.xaop (not served by any registry): only the members this app calls.
package com.xuexiang.xaop.aspectj;

import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.annotation.Intercept;
import com.xuexiang.xaop.checker.Interceptor;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The around advice of {@code @Intercept} methods, called from their woven code: asks the
 * registered interceptor for each type of the annotation and runs the method only if none stops it.
 */
public class InterceptAspectJ {

    private static final InterceptAspectJ INSTANCE = new InterceptAspectJ();

    public static InterceptAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Intercept intercept) throws Throwable {
        Interceptor interceptor = XAOP.getInterceptor();
        if (interceptor != null && intercept != null) {
            for (int type : intercept.value()) {
                if (interceptor.intercept(type, joinPoint)) {
                    return null;
                }
            }
        }
        return joinPoint.proceed();
    }
}

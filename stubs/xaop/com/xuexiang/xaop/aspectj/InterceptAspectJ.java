// Replacement for com.xuexiang.xaop (not served by any registry): only the members this app calls.
package com.xuexiang.xaop.aspectj;

import com.xuexiang.xaop.XAOP;
import com.xuexiang.xaop.annotation.Intercept;
import com.xuexiang.xaop.checker.Interceptor;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * The aspect of {@code @Intercept} methods, woven by ajc after javac (see the pom): asks the
 * registered interceptor for each type of the annotation and runs the method only if none stops it.
 * ShopActivity and CircleListFragment carry their woven code written out, so ajc leaves them be.
 */
@Aspect
public class InterceptAspectJ {

    private static final InterceptAspectJ INSTANCE = new InterceptAspectJ();

    public static InterceptAspectJ aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.xuexiang.xaop.annotation.Intercept * *(..)) && @annotation(intercept)"
            + " && !within(com.fenvolix.abroadstudent.ui.one.ShopActivity)"
            + " && !within(com.fenvolix.abroadstudent.ui.three.CircleListFragment)")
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

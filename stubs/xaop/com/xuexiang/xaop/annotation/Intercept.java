// Replacement for com.xuexiang.xaop (not served by any registry): only the members this app calls.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that the app's interceptor may stop; the values are the interceptor types asked,
 * in order. InterceptAspectJ is woven around them at build time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Intercept {
    int[] value();
}

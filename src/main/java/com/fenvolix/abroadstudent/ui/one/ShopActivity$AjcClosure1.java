/*
 * Around closure that lets the Intercept aspect resume attend: run reads the activity and join
 * point from state and calls doAttend.
 */
package com.fenvolix.abroadstudent.ui.one;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShopActivity$AjcClosure1 extends AroundClosure {

    public ShopActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ShopActivity.doAttend((ShopActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

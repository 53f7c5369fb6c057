/*
 * Holds one int resource id given to its only constructor. With no setter, resId cannot change
 * after construction.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

public class SplashBean extends BaseBean {

    public SplashBean(int resId) {
        this.resId = resId;
    }

    private int resId;

    public int getResId() {
        return resId;
    }
}

/*
 * Wraps a list of ServiceTypeBean together with an int position. The only constructor takes the
 * list, so each instance starts with beans exactly as passed, null included. position stays at 0
 * until setPosition is called.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

public class FunctionBean extends BaseBean {
    private List<ServiceTypeBean> beans;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FunctionBean(List<ServiceTypeBean> beans) {
        this.beans = beans;
    }

    public List<ServiceTypeBean> getBeans() {
        return beans;
    }

    public void setBeans(List<ServiceTypeBean> beans) {
        this.beans = beans;
    }
}

/*
 * Pairs a CircleBean with a position and an optional array of URL strings. The constructor sets
 * only position and circleBean, so urls stays null until setUrls is called. getUrls returns the
 * stored array itself, so writing into that array changes this bean's contents.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

public class ImageVideoBean extends BaseBean {
    /**
     * The C-style declaration String urls[] has the same type as String[], which matches the
     * accessor signatures.
     */
    private String urls[];
    private CircleBean circleBean;
    private int position;

    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public ImageVideoBean(int position, CircleBean circleBean) {
        this.position = position;
        this.circleBean = circleBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CircleBean getCircleBean() {
        return circleBean;
    }

    public void setCircleBean(CircleBean circleBean) {
        this.circleBean = circleBean;
    }
}

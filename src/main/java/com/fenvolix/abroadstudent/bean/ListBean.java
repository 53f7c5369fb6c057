/*
 * Extends BaseResult rather than BaseBean and adds one list of ClassFicationBean.DataBean. That
 * list is null until setList runs, and the setter keeps the caller's list reference rather than a
 * copy.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.abroadstudent.base.BaseResult;

import java.util.List;

public class ListBean extends BaseResult {

    private List<ClassFicationBean.DataBean> list;

    public List<ClassFicationBean.DataBean> getList() {
        return list;
    }

    public void setList(List<ClassFicationBean.DataBean> list) {
        this.list = list;
    }
}

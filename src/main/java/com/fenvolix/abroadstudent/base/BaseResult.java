package com.fenvolix.abroadstudent.base;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * A bean that wraps a list; MapToListFunction turns a reply of such a bean into a reply of its
 * list. toString() gives JSON, as for every bean.
 */
public abstract class BaseResult<E> extends BaseBean {

    /**
     * May return null; MapToListFunction then gives an empty list.
     */
    public abstract List<E> getList();
}

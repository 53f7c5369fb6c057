package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * The reply of a registration; the app reads nothing from it.
 */
public class RegisterBean extends BaseBean {
}

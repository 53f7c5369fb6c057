/*
 * Adds no fields or methods, so it has only BaseBean's members.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

public class ShandsBean extends BaseBean {
}

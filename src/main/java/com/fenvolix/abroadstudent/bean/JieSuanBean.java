/*
 * Declares no members of its own, so it carries only what BaseBean provides.
 */
package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

public class JieSuanBean extends BaseBean {
}

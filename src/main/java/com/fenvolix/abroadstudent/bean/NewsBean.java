package com.fenvolix.abroadstudent.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A news row; it carries no data yet.
 */
public class NewsBean extends BaseBean {
}

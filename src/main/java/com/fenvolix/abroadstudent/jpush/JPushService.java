/*
 * Empty subclass of the push library's common service that adds no behaviour of its own.
 */
package com.fenvolix.abroadstudent.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

}

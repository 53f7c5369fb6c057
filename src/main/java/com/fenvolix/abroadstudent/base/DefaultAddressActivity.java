package com.fenvolix.abroadstudent.base;

import com.fenvolix.common.base.BackActivity;

/**
 * 收货地址的基类
 */
public abstract class DefaultAddressActivity extends BackActivity {
}

/*
 * Opens a web page screen that loads the WebUrl.SHOP address under the title 购买须知, leaving all
 * page loading to BaseWebViewActivity.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;

public class PayMastActivity extends BaseWebViewActivity {
    public static void startMe(Context context) {
        Intent intent = new Intent(context, PayMastActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getUrl() {
        return WebUrl.SHOP;
    }

    @Override
    public String getActionBarTitle() {
        return "购买须知";
    }

    @Override
    public BaseWebJs getWebJs() {
        // No BaseWebJs object is supplied for this page.
        return null;
    }
}

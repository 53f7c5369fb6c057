/*
 * Opens a contract in the base web view screen. startMe passes the contract id and the order id as
 * extras, and getUrl puts them into the WebUrl.USERSIGNCONTRACT format. The screen supplies a
 * fixed title and no BaseWebJs of its own.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;

/**
 * The signed contract of an order, read only: the signing page without its signing bridge.
 */
public class ContactDetailActivity extends BaseWebViewActivity {

    public static void startMe(Context context, String contractId, String orderId) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("id", contractId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public String getActionBarTitle() {
        return "服务合同";
    }

    @Override
    public String getUrl() {
        // The first placeholder takes the contract id and the second the order id, so the two
        // extras must keep this order.
        return String.format(WebUrl.USERSIGNCONTRACT, getIntent().getStringExtra("id"), getIntent().getStringExtra("orderId"));
    }

    @Override
    public BaseWebJs getWebJs() {
        return null;
    }
}

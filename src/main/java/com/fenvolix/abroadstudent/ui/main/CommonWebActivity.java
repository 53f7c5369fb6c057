/*
 * Opens a web page in a screen supplied by the shared web-view base class, taking the action bar
 * title and page address from the launch intent. The address comes from the "url" extra, or, when
 * that is empty or absent, from the "url" query parameter of the intent's data URI.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;

public class CommonWebActivity extends BaseWebViewActivity {
    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public String getActionBarTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public String getUrl() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return getIntent().getData().getQueryParameter("url");
        }
        return url;
    }

    @Override
    public BaseWebJs getWebJs() {
        return null;
    }
}

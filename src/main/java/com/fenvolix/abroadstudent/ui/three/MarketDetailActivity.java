/*
 * Shows one notice in BaseWebViewActivity's web view. The page starts blank. init asks for the
 * notice by the id extra and parses the raw reply into a JSONObject. If the status is "1" and data
 * is present, it fills the title when none was passed and loads data's content as HTML. Otherwise
 * it shows the reply's msg as a toast.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.base.BaseWebViewActivity;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * A platform or shop notice ("type" "2"/"3", or "0" when opened from a push): its detail is read
 * from serviceStoreApi/messageDetailsJson and its content shown as a page.
 */
public class MarketDetailActivity extends BaseWebViewActivity {

    public static void startMe(Context context, String id, String title, String type) {
        Intent intent = new Intent(context, MarketDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public String getActionBarTitle() {
        // Null when startMe was not used or was given a null title. The empty-title check in init
        // treats null and "" alike.
        return getIntent().getStringExtra("title");
    }

    @Override
    public String getUrl() {
        // The content arrives later from the detail request.
        return "about:blank";
    }

    @Override
    public BaseWebJs getWebJs() {
        return null;
    }

    @Override
    protected void init() {
        super.init();
        // The body is parsed by hand here, not through HttpResult. An IOException from string() or
        // a JSONException thrown inside map reaches the observer as an error.
        ApiUtil.getApi().getSareContent(getIntent().getStringExtra("id"))
                .map(body -> new JSONObject(body.string()))
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<JSONObject>(context) {
                    @Override
                    public void receiveResult(JSONObject json) {
                        JSONObject data = json.optJSONObject("data");
                        // optString turns numbers into text, so both "status":1 and "status":"1"
                        // pass. A reply with status 1 but no data object still takes the toast
                        // branch, with "" as the text when msg is absent.
                        if (!"1".equals(json.optString("status")) || data == null) {
                            ToastUtil.showShortToast(json.optString("msg"));
                            return;
                        }
                        // A notice opened from a push has no title yet.
                        if (TextUtils.isEmpty(getActionBarTitle()))
                            ((TextView) findViewById(R.id.tv_action_bar_title)).setText(data.optString("title"));
                        // The base URL is null, so relative links in the content have no site to
                        // resolve against. A missing content gives "", which leaves the page
                        // blank.
                        myWebView.loadDataWithBaseURL(null, data.optString("content"), "text/html", "utf-8", null);
                    }
                });
    }
}

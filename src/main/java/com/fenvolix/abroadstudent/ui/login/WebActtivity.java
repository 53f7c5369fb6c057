/*
 * Shows the advertisement detail page, built from ApiService.HOST plus a fixed path, in an
 * AgentWeb view placed inside the webview container. The action bar's left icon opens
 * MainActivity.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.widget.MyActionBar;

public class WebActtivity extends BaseActivity {


    @BindView(R.id.webview)
    LinearLayout webview;
    @BindView(R.id.acbar)
    MyActionBar acbar;

    private AgentWeb agentWeb;
    private String url;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
     * activity.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, WebActtivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        url = ApiService.HOST + "userApi/advImgDetails";


        // AgentWeb fills the container with MATCH_PARENT in both directions, shows its default
        // progress bar, and loads url right away.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
        acbar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon opens MainActivity instead of going back to the splash screen, and
                // this activity is not finished here.
                MainActivity.startMe(context);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
}

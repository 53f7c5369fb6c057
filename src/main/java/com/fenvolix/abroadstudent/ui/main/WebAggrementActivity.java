/*
 * Shows a web page under a title bar: the title and address come from the launching intent's
 * "name" and "url" extras. AgentWeb places its web view inside the bound LinearLayout and loads
 * the address. The title bar's left image closes the screen.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.widget.MyActionBar;

public class WebAggrementActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    MyActionBar titlebar;
    @BindView(R.id.webview)
    LinearLayout webview;
    private String name;
    private String url;
    private AgentWeb agentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aggrement;
    }

    @Override
    protected void init() {
        name = getIntent().getStringExtra("name");
        titlebar.setTitleStr(name);
        url = getIntent().getStringExtra("url");
        // The web view fills the container in both directions and shows AgentWeb's default
        // progress indicator while loading.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        titlebar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

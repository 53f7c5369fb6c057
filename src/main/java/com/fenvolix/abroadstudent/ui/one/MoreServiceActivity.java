/*
 * Shows a list of services in one of two modes picked by the type extra. "1" queries the service
 * list with isPush=1 and titles the screen 推荐专区; any other value, a missing extra included, uses
 * isHot=1 and 热门专区. setAdapterWrapper builds the request parameters once, including the country
 * stored in SpUtil. getApi then sends that same map whenever the base class asks for data,
 * whatever the tag. The search bar opens SearchActivity.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.IndexServiceAdapter;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreServiceActivity extends BaseListActivity<IndexServiceBean, IndexServiceAdapter> {
    private String type;
    private Map<String, String> extra;

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.llsearch_first)
    LinearLayout llsearchFirst;

    /**
     * Callers pass "1" for the pushed list; any other value, null included, selects the hot list.
     */
    public static void startMe(Context context, String type) {
        Intent intent = new Intent(context, MoreServiceActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // type is assigned only in setAdapterWrapper; if that has not run yet, type is null,
        // "1".equals(null) is false, and the hot title is shown.
        if ("1".equals(type)) tvTitle.setText("推荐专区");
        else tvTitle.setText("热门专区");
        llsearchFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startMe(context);
            }
        });
    }

    @Override
    public void setAdapterWrapper() {
        super.setAdapterWrapper();
        type = getIntent().getStringExtra("type");
        extra = new HashMap<>();
        extra.put("country", SpUtil.getValue("country"));
        if ("1".equals(type)) extra.put("isPush", "1");
        else extra.put("isHot", "1");
        // Load-more is turned off because getApi sends the same extra map every time, so a further
        // page would only request the same data again.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_index_service;
    }

    @Override
    protected Observable<HttpResult<List<IndexServiceBean>>> getApi(int tag) {
        return ApiUtil.getApi().getServiceList(extra);
    }
}

/*
 * Shows a paged list of circle posts with pull-to-refresh and load-more. init reads the "status"
 * argument as typeId, registers with the event bus and loads the first page. istype picks the
 * request: getDatashuju for "0", Myershou for "1". A CircleEvent sets the sort value, resets
 * paging and chooses which of the two requests to use from then on. In both, a page-0 response
 * replaces the adapter's rows and ends the refresh animation, while later pages are appended and
 * end the load-more animation.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

public class secondhandFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private String type;
    private String typeId = "";
    private String firstType = "0";
    private String byId = "0";
    private String sort = "0";
    /**
     * Sent to the server as the paging value. Refresh sets it to 0 and each load-more adds 10, so
     * successive loads send 0, 10, 20 with limit 10.
     */
    private int page = 0;
    protected boolean isLoadData = true;
    protected boolean isRefresh = true;
    private int limit = 10;
    CircleAdapter circleAdapter;
    private String circleType = "1";
    /**
     * Selects the request: "0" uses getDatashuju and "1" uses Myershou; only refreshUI changes it.
     */
    private String istype = "0";

    @Override
    protected int getViewId() {
        return R.layout.fragment_scend;
    }

    /**
     * Stores status in the arguments bundle, which init reads back as typeId, so instances should
     * be created here.
     */
    public static secondhandFragment newInstance(Context context, String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        secondhandFragment fragment = new secondhandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view) {
        // Requires arguments as set by newInstance; without them getArguments() returns null and
        // this line throws.
        typeId = getArguments().getString("status");
        // Undone in onDestroy; without that, events would keep reaching a destroyed fragment.
        RxBusUtil.register(this);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(sinaRefreshView);
        refreshLayout.setBottomView(new LoadingView(context));
        type = "0";
        firstType = "1";
        circleAdapter = new CircleAdapter(getActivity(),R.layout.item_circle);
        circleAdapter.setCircleType("1");
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(circleAdapter);
        getDatashuju();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {//刷新加载
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts from page 0, so the response replaces the list instead of
                // adding to it.
                page = 0;
                limit = 10;
                if(istype.equals("0")) {
                    getDatashuju();
                }else if(istype.equals("1")){
                    Myershou();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isRefresh = false;
                // Example: after two load-mores page is 20, and that response is appended to the
                // rows already shown.
                page += 10;
                limit = 10;
                if(istype.equals("0")){
                    getDatashuju();
                }else if(istype.equals("1")){
                    Myershou();
                }
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }
        });
    }

    /**
     * A sort id of "4" switches to the user's own listing request with an empty sort value. Any
     * other id uses the general listing with that id as the sort. Example: event id "2" gives
     * istype "0" and sort "2", and getDatashuju runs from page 0.
     */
    @Subscribe
    public void refreshUI(CircleEvent event){
        sort = event.getTypeId();
        page = 0;
        limit = 10;
        if(sort.equals("4")){
            istype = "1";
            sort="";
            Myershou();
        }else{
            istype ="0";
            getDatashuju();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    public void getDatashuju(){
        // Sends the stored user id and country together with this fragment's filter, sort and
        // paging fields.
        ApiUtil.getApi().allDynamic(SpUtil.getUserId(),
                byId,firstType,typeId,sort,SpUtil.getValue("country"),page,limit,"")
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<CircleBean>>(getActivity()) {
                    @Override
                    public void receiveResult(List<CircleBean> dataBean) {
                        circleAdapter.setCircleType("1");
                        // page 0 means a refresh or a new sort, so the list is replaced; any other
                        // page is a load-more and is appended.
                        if(page==0){
                            circleAdapter.notifyDataChanged(dataBean);
                            refreshLayout.finishRefreshing();
                        }else{
                            circleAdapter.addData(dataBean);
                            refreshLayout.finishLoadmore();
                        }
                        circleAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void Myershou(){
        // Handles paging and rows the same way as getDatashuju. This request takes no country
        // value and, after a sort-"4" event, an empty sort.
        ApiUtil.getApi().myDynamic(SpUtil.getUserId(), byId,firstType, typeId, sort, page,limit)
                .compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<List<CircleBean>>(getActivity()) {

            @Override
            public void receiveResult(List<CircleBean> dataBean) {
                circleAdapter.setCircleType("1");
                if(page==0){
                    circleAdapter.notifyDataChanged(dataBean);
                    refreshLayout.finishRefreshing();
                }else{
                    circleAdapter.addData(dataBean);
                    refreshLayout.finishLoadmore();
                }
                circleAdapter.notifyDataSetChanged();
            }

        });
    }
}

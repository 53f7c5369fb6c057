/*
 * Shows one status of group-buy orders in a pull-to-refresh list that loads from the server in
 * pages. init reads the status from the arguments, builds the row adapter over the shared list and
 * starts the first load through refreshList. getListData requests a page for the current user and
 * status. Its callbacks clear the list only for page 0, append results otherwise, and stop both
 * the refresh and the load-more animations. Tapping a row opens the order detail screen, and the
 * cancel button shares the order's service link through the share SDK.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lwb.retrofit.RetrofitTask;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.TuanOrderBean;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.MyFragementObserver;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class YuanFragment extends BaseFragment {
    private BaseQuickAdapter<TuanOrderBean.DataBean, BaseViewHolder> mAdapter;

    /**
     * The adapter is built over this list; getListData changes it in place and then notifies the
     * adapter.
     */
    List<TuanOrderBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Page size sent with each request, and also the step that load-more adds to page.
     */
    protected int limit = 10;

    protected boolean isLoadData = true;
    /**
     * 是否是刷新
     */
    protected boolean isRefresh = true;
    String type;
    /**
     * refreshList resets it to 0 and each load-more adds limit; a value of 0 marks a fresh load
     * that replaces the list.
     */
    private int page;

    @Override
    protected int getViewId() {
        return R.layout.refresh_load_view;
    }

    public YuanFragment() {
    }

    /**
     * The type is set through the constructor and also stored as the "status" argument, which
     * init reads back, so a fragment recreated from arguments keeps its type.
     */
    public YuanFragment(String type) {
        this.type = type;
    }

    public static YuanFragment newInstance(Context context, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("status", type);
        YuanFragment yuanFragment = new YuanFragment(type);
        yuanFragment.setArguments(bundle);
        return yuanFragment;
    }

    @Override
    protected void init(View view) {
        // Overrides the constructor's value. Without arguments (no-arg constructor, not
        // newInstance) getArguments() is null and this throws.
        type = getArguments().getString("status");
        // Paired with unRegister in onDestroy.
        RxBusUtil.register(this);
        mAdapter = new BaseQuickAdapter<TuanOrderBean.DataBean, BaseViewHolder>(R.layout.item_tuanorder, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, TuanOrderBean.DataBean bean) {
                // Rows are recycled, so every branch below sets both the cancel visibility and the
                // status text, leaving no value from a previous bean.
                helper.setText(R.id.tv_order_number, "订单号: " + bean.getOrderNum());
                TextView tvCancel = helper.getView(R.id.tv_cancel);
                TextView tvPrice = helper.getView(R.id.tv_price);

                // A status other than "4", "5" or "1" clears the status text and hides cancel. A
                // null status throws here.
                if (bean.getStatus().equals("4")) {
                    helper.setText(R.id.tv_pay_status, "团购中");
                    tvCancel.setVisibility(View.VISIBLE);
                }else if (bean.getStatus().equals("5")) {
                    tvCancel.setVisibility(View.GONE);
                    helper.setText(R.id.tv_pay_status, "团购失败");
                }
                else if (bean.getStatus().equals("1")) {
                    tvCancel.setVisibility(View.GONE);
                    helper.setText(R.id.tv_pay_status, "团购成功");
                } else {
                    tvCancel.setVisibility(View.GONE);
                    helper.setText(R.id.tv_pay_status, "");
                }
                helper.setText(R.id.tv_name, bean.getServiceName());

                MoneyUtil.setRmbHj(tvPrice, bean.getAllMoney());

                // img may hold several URLs joined by '|'; only the first is loaded, so
                // "a.jpg|b.jpg" shows "a.jpg".
                String img = bean.getImg();
                if (!TextUtils.isEmpty(img)) {
                    GlideUtil.showWithUrl(img.split("\\|")[0], helper.getView(R.id.iv_header));
                }
                // Listeners are set again on each bind so that a recycled row acts on its current
                // bean.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(bean);
                    }
                });

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailActivity.startMe(YuanFragment.this.context, bean.getId(), "2");
                    }
                });
            }
        };
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        refreshLayout.setHeaderView(new SinaRefreshView(context));
        refreshLayout.setBottomView(new LoadingView(context));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Moves page forward by limit before the request, e.g. from 0 to 10. The response
                // is then appended because pagecount is not 0.
                isRefresh = false;
                page += limit;
                getListData(page);
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }
        });
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * 获取信息数据
     */
    public void getListData(int pagecount) {

        // Sends pagecount + 1, so a fresh load sends 1 and the first load-more sends 11. Results
        // are observed on the main thread because both callbacks touch the list, the adapter and
        // the refresh layout.
        RetrofitTask.getInstance().createApi(Api.class).getTuanOrderList(SpUtil.getUserId(), type, pagecount + 1, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(getActivity(), false) {
                    @Override
                    protected void onError(String e) {

                        Log.e("tfrementerror", e + "");

                        // A failed fresh load empties the list so that rows from an earlier load
                        // do not remain; a failed load-more keeps the rows already loaded.
                        if (pagecount == 0) {
                            list.clear();
                        }
                        mAdapter.notifyDataSetChanged();

                        // Both are called because one callback serves pull-down and load-more;
                        // this stops whichever animation is running.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();

                    }


                    @Override
                    protected void onSuccess(String result) {
                        Log.e("tuanfragment", result + "");

                        // The loop below needs getData() to be non-null.
                        TuanOrderBean bean = new Gson().fromJson(result, TuanOrderBean.class);

                        if (pagecount == 0) {
                            list.clear();
                        }
                        for (int i = 0; i < bean.getData().size(); i++) {
                            list.add(bean.getData().get(i));
                        }
                        mAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }
                });


    }

    /**
     * Called once from init and again on each pull-down; page 0 makes the response replace the
     * list.
     */
    public void refreshList() {
        isRefresh = true;
        page = 0;
        getListData(page);
    }


    /**
     * Only a successful share gives feedback; start, error and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Builds a web link to the service's group-buy page that carries the service and order ids. It
     * uses the first '|' segment of img as the thumbnail, the price and service name as the title,
     * and the shop name as the description, then opens a panel with five share targets.
     */
    private void share(TuanOrderBean.DataBean bean) {
        String url = ApiService.HOST + "udynamic/serviceDetailsTuan?id=" + bean.getServiceId() + "&orderId=" + bean.getId();
        String img = bean.getImg();
        String thumbUrl = TextUtils.isEmpty(img)? bean.getImg() : img.split("\\|")[0];
        UMImage image = new UMImage(getActivity(), thumbUrl);
        UMWeb web = new UMWeb(url); //连接地址
        web.setTitle(String.format("仅售%s欧! %s" , bean.getPrice() , bean.getServiceName()));
        web.setThumb(image);
        web.setDescription(bean.getShopName());
        // umShareListener gets results only because the host activity forwards onActivityResult to
        // UMShareAPI.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();


    }

}

/*
 * Shows a pull-to-refresh, paged list of posts filtered by the keyword and firstType from the
 * launching Intent, and lets the user follow publishers, collect, like and share each post. init
 * wires the views, the adapter and the refresh listener, then makes the first request.
 * getDatashuju is the one loader, and the shared page field decides whether its result replaces
 * the list or is appended to it. The adapter calls back into onAttention, onCollect, onGood and
 * onTurn; the first three send a request and then flip a flag on the post locally, redrawing only
 * that row. onActivityResult forwards results to the share SDK so shares opened from onTurn can
 * report back.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.UrlUtil;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyActionBar;

import java.util.List;

public class ResearstActivity extends BaseActivity implements CircleAdapter.CircleActionListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.titlebar)
    MyActionBar titlebar;
    CircleAdapter circleAdapter;
    private String type;

    private String name;
    private String firstType;


    /**
     * These filter values are sent unchanged with every allDynamic request, and byId also goes
     * into the follow and like calls; none of them is reassigned in this class.
     */
    private String typeId = "";
    private String byId = "0";
    private String sort = "0";

    /**
     * page is the start value sent with each request. It starts at 0, returns to 0 on
     * pull-to-refresh and grows by 10 on each load-more, the same step as limit, so successive
     * requests send 0, 10, 20 and so on.
     */
    private int page = 0;

    protected boolean isLoadData = true;
    protected boolean isRefresh = true;
    private int limit = 10;
    //动态圈分类
    private String circleType = "0";
    //动态
    private String typedongtai = "2";
    /**
     * Passed to setCallback in onTurn; every share outcome (start, result, error, cancel) is
     * received and ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_researst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind assigns the @BindView fields (rv, refreshLayout, titlebar) from this
        // activity's views through ResearstActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        titlebar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // SearchActivity.search puts both extras; name is the keyword and firstType the category,
        // and both are sent with every list request.
        name = getIntent().getStringExtra("name");

        firstType = getIntent().getStringExtra("firstType");

        RxBusUtil.register(this);
        // The Sina-style header shows during pull-to-refresh and the LoadingView footer during
        // load-more; getDatashuju stops whichever one is running.
        SinaRefreshView sinaRefreshView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(sinaRefreshView);
        refreshLayout.setBottomView(new LoadingView(context));
        type = "0";

        circleAdapter = new CircleAdapter(this, R.layout.item_circle);

        // firstType is set on the adapter again with each result in getDatashuju.
        circleAdapter.setCircleType(firstType);
        circleAdapter.setCircledetele("0");
        circleAdapter.setListener(this);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(circleAdapter);

        // The first load runs with page 0, so its result replaces the adapter data.
        getDatashuju();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 0 makes the response replace the list instead of being appended to
                // it.
                page = 0;
                limit = 10;
                getDatashuju();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isRefresh = false;
                // Example: after two load-mores page is 20, and that response is appended through
                // addData.
                page = page + 10;
                limit = 10;
                getDatashuju();
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }

        });

    }

    public void getDatashuju() {
        // Every request sends the user id, the byId/firstType/typeId/sort filters, the stored
        // "country" value, page, limit and the keyword name.
        ApiUtil.getApi().allDynamic(SpUtil.getUserId(),byId, firstType, typeId, sort,SpUtil.getValue("country"), page, limit, name)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<CircleBean>>(this) {
                    @Override
                    public void receiveResult(List<CircleBean> circleBeans) {
                        circleAdapter.setCircleType(firstType);
                        // page == 0 means a first load or a pull-to-refresh, so the list is
                        // replaced and the header spinner stopped. Any other page is a load-more:
                        // its items are appended and the footer spinner stopped. The closing
                        // notifyDataSetChanged redraws the whole list in both cases.
                        if (page == 0) {
                            circleAdapter.notifyDataChanged(circleBeans);
                            refreshLayout.finishRefreshing();

                        } else {
                            circleAdapter.addData(circleBeans);
                            refreshLayout.finishLoadmore();
                        }
                        circleAdapter.notifyDataSetChanged();
                    }
                });

    }


    @Override
    public void onAttention(CircleBean circle, int pos) {
        // Following your own post is refused locally before any request. Otherwise a post whose
        // getById is "1" goes through userCollectionShangjia with that value, and any other post
        // goes through follow with "0"; both calls also carry this screen's byId and the publisher
        // id.
        if (circle.getPublisherId().equals(SpUtil.getUserId())) {
            ToastUtil.showShortToast("自己不能关注自己");
            return;
        }
        ("1".equals(circle.getById())
                ? ApiUtil.getApi().userCollectionShangjia(SpUtil.getUserId(), circle.getDId(),
                byId, circle.getById(), circle.getPublisherId())
                : ApiUtil.getApi().follow(SpUtil.getUserId(), circle.getDId(), byId, "0", circle.getPublisherId()))
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        // The response body is ignored. On success the follow flag is toggled
                        // locally: "1" becomes "0", and any other value, null included, becomes
                        // "1". The "flow" payload lets the adapter update only that part of row
                        // pos.
                        if ("1".equals(circle.getFollow())) {
                            circle.setFollow("0");
                        } else {
                            circle.setFollow("1");
                        }
                        circleAdapter.notifyItemChanged(pos, "flow");

                    }
                });
    }

    @Override
    public void onCollect(CircleBean circle, int pos) {
        ApiUtil.getApi().collectionDynamic(SpUtil.getUserId(), circle.getDId(), "0")
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context, false) {
                    @Override
                    public void receiveResult(Object object) {
                        // Same local toggle, applied to circleFans with the "collect" payload;
                        // collectionDynamic always gets a fixed "0".
                        if ("1".equals(circle.getCircleFans())) {
                            circle.setCircleFans("0");
                        } else {
                            circle.setCircleFans("1");
                        }
                        circleAdapter.notifyItemChanged(pos, "collect");
                    }
                });
    }

    @Override
    public void onGood(CircleBean circle, int pos) {
        ApiUtil.getApi().updateLikeNum(SpUtil.getUserId(), circle.getDId(), byId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        // Same local toggle, applied to the like flag with the "like" payload.
                        if ("1".equals(circle.getLike())) {
                            circle.setLike("0");
                        } else {
                            circle.setLike("1");
                        }
                        circleAdapter.notifyItemChanged(pos, "like");
                    }
                });
    }


    @Override
    public void onTurn(CircleBean circle) {
        // The shared link is the post's detail page, made by filling the post id into the
        // DYNAMICDETAILS format string.
        String url = String.format(WebUrl.DYNAMICDETAILS, circle.getDId());
        // The thumbnail is the post's first image, URL-encoded through UrlUtil.toUtf8String, or
        // the app logo when EmptyUtil finds the image list empty.
        UMImage image = EmptyUtil.isEmpty(circle.getImgTypeBeans()) ? new UMImage(this, R.mipmap.ic_logo) :
                new UMImage(this, UrlUtil.toUtf8String(circle.getImgTypeBeans().get(0).source));
        UMWeb web = new UMWeb(url);
        web.setTitle(circle.getContent());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(circle.getContent());//描述
        // open shows a share panel limited to these five platforms, with the post content as both
        // title and description.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK needs the activity result from the platform app to finish a share and call
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

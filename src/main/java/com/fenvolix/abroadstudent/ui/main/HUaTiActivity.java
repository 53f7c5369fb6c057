/*
 * Shows one topic's header (logo, name, post and read counts, description) from a ListBean passed
 * as JSON in the intent, then pages that topic's posts into a CircleAdapter list inside a
 * pull-to-refresh layout. init picks the list entry named by the "position" extra, or the first
 * entry when that extra is empty, and that entry's id becomes typeId, the filter for every
 * getDatashuju request. Refresh and load-more change the shared page and limit fields before
 * calling getDatashuju, and its callback reads page to decide whether to replace or append. The
 * adapter reports follow, collect, like and share taps back through CircleActionListener, and each
 * handler flips the matching flag on the bean only after the server call succeeds.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.fenvolix.abroadstudent.bean.ListBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.UrlUtil;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyActionBar;

import java.util.List;

public class HUaTiActivity extends BaseActivity implements CircleAdapter.CircleActionListener {
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.jianjie)
    TextView jianjie;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.titlebar)
    MyActionBar titlebar;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Id of the topic being shown; set once in init and sent as the type filter on every list
     * request.
     */
    private String typeId = "";
    private String data;
    ListBean listBean;
    private String firstType = "0";//圈子类型
    private String position;
    /**
     * Also passed to the follow and like requests below, not only to the list request.
     */
    private String byId = "0";//和用户相关的
    private String sort = "0";//用户内容排序
    /**
     * Offset of the first post to fetch, not a page number: refresh resets it to 0 and load-more
     * adds 10 (0, 10, 20...). A value of 0 makes receiveResult replace the list instead of
     * appending.
     */
    private int page = 0;
    protected boolean isLoadData = true;
    private String type;
    protected boolean isRefresh = true;
    CircleAdapter circleAdapter;
    /**
     * Batch size; both listeners reset it to 10, matching the step added to page, so consecutive
     * batches line up.
     */
    private int limit = 10;

    private String circleType = "0";
    private String typedongtai = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huati;
    }

    @Override
    protected void init() {
        titlebar.setTitleStr("");
        titlebar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Requires data to be ListBean JSON whose list has an entry at the chosen index; otherwise
        // parsing or get() throws here.
        data = getIntent().getStringExtra("data");
        position = getIntent().getStringExtra("position");
        // position is a decimal index string into the list. For example, "2" reads list.get(2),
        // while an absent or empty extra falls back to entry 0.
        if (!EmptyUtil.isEmpty(position)) {
            listBean = new Gson().fromJson(data, ListBean.class);
            typeId = listBean.getList().get(Integer.valueOf(position)).getId();
            name.setText(listBean.getList().get(Integer.valueOf(position)).getName());
            // The count line joins the two numbers with fixed Chinese labels, so bookNum 12 and
            // seeNum 340 give "12篇帖子 340次阅读".
            desc.setText(listBean.getList().get(Integer.valueOf(position)).getBookNum() + "篇帖子 " + listBean.getList().get(Integer.valueOf(position)).getSeeNum() + "次阅读");
            // If loading the topic image fails, the placeholder drawable is shown instead.
            Glide.with(context).load(listBean.getList().get(Integer.valueOf(position)).getTypeImg())
                    .error(R.mipmap.ic_zhanwei)
                    .into(logo);
            jianjie.setText(listBean.getList().get(Integer.valueOf(position)).getContent());
        } else {
            listBean = new Gson().fromJson(data, ListBean.class);
            typeId = listBean.getList().get(0).getId();
            name.setText(listBean.getList().get(0).getName());
            desc.setText(listBean.getList().get(0).getBookNum() + "篇帖子 " + listBean.getList().get(0).getSeeNum() + "次阅读");
            Glide.with(context).load(listBean.getList().get(0).getTypeImg())
                    .error(R.mipmap.ic_zhanwei)
                    .into(logo);
            jianjie.setText(listBean.getList().get(0).getContent());
        }

        SinaRefreshView headerView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(context));
        // Both adapter flags are fixed to "0" for this screen; receiveResult sets the circle type
        // again on each response.
        circleAdapter = new CircleAdapter(this, R.layout.item_circle);
        circleAdapter.setCircleType("0");
        circleAdapter.setCircledetele("0");
        // Row taps come back to onAttention, onCollect, onGood and onTurn in this activity.
        circleAdapter.setListener(this);
        rvlist.setLayoutManager(new LinearLayoutManager(this));
        rvlist.setAdapter(circleAdapter);
        // The first load runs with page 0, so the callback replaces the list and finishes the
        // header animation.
        getDatashuju();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting the offset sends the response down the replace branch of
                // receiveResult.
                page = 0;
                limit = 10;
                getDatashuju();
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout tkRefreshLayout) {
                isRefresh = false;
                // Moves on by one batch. After two load-mores page is 20, so the request asks for
                // the batch that starts at offset 20 with limit 10.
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

    /**
     * Fetches one batch of posts for typeId, passing the stored user id and country plus the
     * current page and limit. The request is composed with RxUtil.io_main, tied to lifeSubject.
     */
    public void getDatashuju() {
        ApiUtil.getApi().allDynamic(SpUtil.getUserId(), byId, firstType, typeId, sort, SpUtil.getValue("country"), page, limit, "").compose(RxUtil.<List<CircleBean>>io_main(lifeSubject)).subscribe(new BaseObserver<List<CircleBean>>(this) {
            @Override
            public void receiveResult(List<CircleBean> circleBeans) {
                circleAdapter.setCircleType("0");
                // page 0 means a fresh load: replace the adapter data and close the refresh
                // header. Any other offset appends the batch and closes the load-more footer.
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

    /**
     * Follows or unfollows the post's publisher, and only shows a toast for the user's own post.
     * When the bean's byId is "1", the request goes to userCollectionShangjia with that byId.
     * Otherwise it goes to follow with "0". In both cases the local follow flag changes only on
     * success, and the row is rebound with payload "flow".
     */
    @Override
    public void onAttention(final CircleBean bean, final int position) {
        // getPublisherId must not be null here, since equals is called on it.
        if (bean.getPublisherId().equals(SpUtil.getUserId())) {
            ToastUtil.showShortToast("自己不能关注自己");
            return;
        }
        ("1".equals(bean.getById())
                ? ApiUtil.getApi().userCollectionShangjia(SpUtil.getUserId(), bean.getDId(), byId, bean.getById(), (bean.getPublisherId()))
                : ApiUtil.getApi().follow(SpUtil.getUserId(), bean.getDId(), byId, "0", (bean.getPublisherId())))
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        // Toggles between "1" and "0". Any value other than "1", including null,
                        // becomes "1".
                        if ("1".equals(bean.getFollow())) {
                            bean.setFollow("0");
                        } else {
                            bean.setFollow("1");
                        }
                        circleAdapter.notifyItemChanged(position, "flow");
                    }
                });
    }

    /**
     * Sends a collect request for the post. On success it flips circleFans between "1" and "0" and
     * rebinds only that row with payload "collect".
     */
    @Override
    public void onCollect(final CircleBean bean, final int position) {
        ApiUtil.getApi().collectionDynamic(SpUtil.getUserId(), bean.getDId(), "0")
                .compose(RxUtil.<Object>io_main(lifeSubject))
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        if ("1".equals(bean.getCircleFans())) {
                            bean.setCircleFans("0");
                        } else {
                            bean.setCircleFans("1");
                        }
                        circleAdapter.notifyItemChanged(position, "collect");
                    }
                });
    }

    /**
     * Sends a like request with byId. On success it flips the like flag between "1" and "0" and
     * rebinds the row with payload "like".
     */
    @Override
    public void onGood(final CircleBean bean, final int position) {
        ApiUtil.getApi().updateLikeNum(SpUtil.getUserId(), bean.getDId(), byId)
                .compose(RxUtil.<Object>io_main(lifeSubject))
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        if ("1".equals(bean.getLike())) {
                            bean.setLike("0");
                        } else {
                            bean.setLike("1");
                        }
                        circleAdapter.notifyItemChanged(position, "like");
                    }
                });
    }

    /**
     * Opens the share panel for the post's detail page, whose URL is WebUrl.DYNAMICDETAILS
     * formatted with the post id. The post content fills both the title and the description, and
     * five share targets are offered.
     */
    @Override
    public void onTurn(final CircleBean bean) {
        String url = String.format(WebUrl.DYNAMICDETAILS, bean.getDId());
        UMImage image = null;
        // The thumbnail is the app logo resource when the post has no images. Otherwise it is the
        // first image's source after UrlUtil.toUtf8String.
        if (EmptyUtil.isEmpty(bean.getImgTypeBeans())) {
            image = new UMImage(this, R.mipmap.ic_logo);//资源文件
        } else {
            image = new UMImage(this, UrlUtil.toUtf8String(bean.getImgTypeBeans().get(0).source));
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(bean.getContent());
        web.setThumb(image);
        web.setDescription(bean.getContent());
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    /**
     * All four callbacks are empty, so the start, success, error and cancel of a share give no
     * feedback on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Each activity result is also handed to UMShareAPI, so the share SDK receives the results of
     * the flows it launched from onTurn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

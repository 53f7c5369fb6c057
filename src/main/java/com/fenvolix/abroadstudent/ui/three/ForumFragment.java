/*
 * Shows a paged feed of posts with a rotating banner on top, a filter popup, and buttons for
 * posting and searching. init wires the adapter and refresh layout, then loads the banner and the
 * first batch of the all-posts feed. Pull-to-refresh and load-more rerun whichever of three
 * loaders typedongtai selects. The loaders share the page offset, limit, sort and filter fields,
 * and each replaces the adapter's list when page is 0 and appends to it otherwise. The filter
 * popup's choice sets typedongtai and sort and restarts from offset 0, while the adapter calls
 * back into the follow, collect, like and share handlers, which update one row after the server
 * answers.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lwb.retrofit.RetrofitTask;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.abroadstudent.bean.CircleTypeBean;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.bean.ListBean;
import com.fenvolix.abroadstudent.bean.LunBoBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.ui.main.HUaTiActivity;
import com.fenvolix.abroadstudent.ui.main.SearchActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.MyFragementObserver;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.util.UrlUtil;
import com.fenvolix.abroadstudent.widget.CustomBabbleDialog;
import com.fenvolix.abroadstudent.widget.CustomViewHolder;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.SpinnerPopWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener both for the filter popup's item clicks and for the adapter's per-row
 * actions.
 */
public class ForumFragment extends BaseFragment implements SpinnerPopWindow.SpinnerItemClickListener<CircleTypeBean>, CircleAdapter.CircleActionListener {


    @BindView(R.id.iv_shai)
    ImageView ivShai;
    @BindView(R.id.llsearch_first)
    LinearLayout llsearchFirst;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.uc_zoomiv)
    Banner ucZoomiv;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;

    /**
     * Filter popup labels; each entry pairs by index with typeIds, so both arrays must keep the
     * same length and order.
     */
    private String[] title = {"点赞最多", "品论最多", "综合排序", "关注动态", "我的动态"};
    /**
     * The first three ids become the sort value sent to the server; the last two repeat their
     * labels and are matched by name in onItemClick instead.
     */
    private String[] typeIds = {"1", "2", "3", "关注动态", "我的动态"};
    private String typeId = "";//圈子子类别ID
    /**
     * Sent as the first-level category only by getDatashuju; init sets it to "0".
     */
    private String firstType = "0";//首页第一类别
    private String byId = "0";
    private String sort = "0";//排序方式
    /**
     * An offset of the first row to request, not a page index: each load-more adds 10 to match
     * limit, so the third batch asks from offset 20.
     */
    private int page = 0;
    protected boolean isLoadData = true;
    protected boolean isRefresh = true;
    private int limit = 10;
    CircleAdapter circleAdapter;
    private String type;
    /**
     * Chooses which list onViewClicked shows: "0" builds it from title and typeIds, anything else
     * fetches the types from the server.
     */
    private String circleType = "0";//类别大的类别
    /**
     * Selects the feed that refresh and load-more reload: "0" followed posts via guanzhu, "1" the
     * user's own via wodedata, "2" (the default) all posts via getDatashuju.
     */
    private String typedongtai = "2";

    @Override
    protected int getViewId() {
        return R.layout.fragment_forum;
    }


    /**
     * Share callbacks passed to onTurn's share panel; every outcome is ignored, so nothing is
     * reported back to this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void init(View view) {
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        RxBusUtil.register(this);
        SinaRefreshView headerView = new SinaRefreshView(context);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(context));
        type = "0";
        firstType = "0";
        circleAdapter = new CircleAdapter(getActivity(), R.layout.item_circle);
        circleAdapter.setCircleType("0");
        circleAdapter.setCircledetele("0");
        // Row actions in the adapter come back to this fragment's onAttention, onCollect, onGood
        // and onTurn.
        circleAdapter.setListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(circleAdapter);
        // The first load uses typedongtai's default "2", the all-posts feed, at offset 0, so its
        // result replaces the list and ends the refresh.
        getDatashuju();
        banner();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at offset 0 so the chosen loader replaces the list instead of
                // appending.
                page = 0;
                limit = 10;
                if (typedongtai.equals("0")) {
                    guanzhu();
                } else if (typedongtai.equals("1")) {
                    wodedata();
                } else if (typedongtai.equals("2")) {
                    getDatashuju();
                }
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isRefresh = false;
                // Advances by one batch; if the request fails, takeBackLoadMore subtracts the same
                // 10.
                page += 10;
                limit = 10;
                if (typedongtai.equals("0")) {
                    guanzhu();
                } else if (typedongtai.equals("1")) {
                    wodedata();
                } else if (typedongtai.equals("2")) {
                    getDatashuju();
                }
            }

            @Override
            public void onFinishRefresh() {
                super.onFinishRefresh();
            }
        });
        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitCircleActivity.startMe(context, "0");
            }
        });
        llsearchFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                // Passes the same first-level category "0" that this screen uses for its own feed.
                intent.putExtra("firstType", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Override
    public void onItemClick(CircleTypeBean circleTypeBean, int position) {
        // Broadcasts the chosen type id on the bus before reloading, so other registered receivers
        // see the same selection.
        RxBusUtil.postEvent(new CircleEvent(circleTypeBean.getTypeId()));
        // The last two popup entries are recognised by label; they switch feeds and both use sort
        // "3".
        if (circleTypeBean.getName().equals("关注动态")) {
            typedongtai="0";
            sort = "3";
            // Each branch resets the offset so the new feed replaces the old rows rather than
            // being appended to them.
            page=0;
            guanzhu();
        } else if (circleTypeBean.getName().equals("我的动态")) {
            typedongtai="1";
            sort = "3";
            page=0;
            wodedata();
        } else {
            typedongtai="2";

            // Any other entry passes its id as the sort key, "1", "2" or "3" from the local list.
            sort = circleTypeBean.getTypeId();
            page=0;
            getDatashuju();
        }
    }

    /**
     * Loads the banner items for the country saved in preferences and starts auto-play once they
     * arrive; failures are only logged.
     */
    public void banner() {
        //数据
        RetrofitTask.getInstance().
                createApi(Api.class).getHotType(SpUtil.getValue("country"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(getActivity(), false) {
                    @Override
                    protected void onError(String e) {
                        Log.e("lunboerror", e + "");
                    }

                    @Override
                    protected void onSuccess(String string) {
                        Log.e("lunbo", string + "");
                        // The raw response string is parsed here, and the bean's data list then
                        // drives both the banner pages and the click handler.
                        LunBoBean lunBoBean = new Gson().fromJson(string, LunBoBean.class);
                        List<LunBoBean.DataBean> mEntityList = new ArrayList<>();
                        for (int i = 0; i < lunBoBean.getData().size(); i++) {
                            mEntityList.add(lunBoBean.getData().get(i));
                        }
                        // Pages rotate every 3000 ms.
                        ucZoomiv.setAutoPlay(true).setPages(mEntityList, new CustomViewHolder())
                                .setDelayTime(3000)
                                .setOnBannerClickListener(new OnBannerClickListener() {
                                    @Override
                                    public void onBannerClick(List data, int position) {
                                        Intent intent = new Intent(context, HUaTiActivity.class);
                                        // The banner position indexes the same data list the pages
                                        // came from; the click copies that entry's fields into a
                                        // one-item list and sends its string form under "data",
                                        // with an empty "position" extra, to the topic screen.
                                        ListBean listBean = new ListBean();
                                        List<ClassFicationBean.DataBean> datas = new ArrayList<>();
                                        ClassFicationBean.DataBean dataBean = new ClassFicationBean.DataBean();
                                        dataBean.setName(lunBoBean.getData().get(position).getName());
                                        dataBean.setBookNum(lunBoBean.getData().get(position).getBookNum());
                                        dataBean.setSeeNum(lunBoBean.getData().get(position).getSeeNum());
                                        dataBean.setTypeImg(lunBoBean.getData().get(position).getTypeImg());
                                        dataBean.setContent(lunBoBean.getData().get(position).getContent());
                                        dataBean.setId(lunBoBean.getData().get(position).getId());
                                        datas.add(dataBean);
                                        listBean.setList(datas);
                                        intent.putExtra("position", "");
                                        intent.putExtra("data", listBean.toString());
                                        context.startActivity(intent);

                                    }
                                })
                                .start();
                    }
                });

    }

    /**
     * Loads one batch of the followed-posts feed with the current filter fields and offset; result
     * handling matches the other two loaders.
     */
    public void guanzhu() {
        ApiUtil.getApi().followAllDynamic(SpUtil.getUserId(), byId,
                typeId, sort, SpUtil.getValue("country"), page, limit)
                .compose(RxUtil.<List<CircleBean>>io_main(lifeSubject)).subscribe(new BaseObserver<List<CircleBean>>(getActivity()) {
            @Override
            public void receiveResult(List<CircleBean> list) {
                circleAdapter.setCircleType("0");
                // Offset 0 means a refresh or a new filter, so the list is replaced and the
                // refresh header closed; any other offset appends and closes the load-more footer.
                if (page == 0) {
                    circleAdapter.notifyDataChanged(list);
                    refreshLayout.finishRefreshing();
                } else {
                    circleAdapter.addData(list);
                    refreshLayout.finishLoadmore();
                }
                circleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                super.onError(e);
                takeBackLoadMore();
            }
        });
    }

    /** A failed load-more takes its offset back and ends the load-more. */
    private void takeBackLoadMore() {
        // At offset 0 there is nothing to take back. Example: a load-more from 10 to 20 that fails
        // returns page to 10, so the next load-more asks for offset 20 again.
        if (page != 0) {
            page -= 10;
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Loads the current user's own posts; unlike the other loaders it sends no country and passes
     * a fixed "0" as its third argument.
     */
    public void wodedata() {
        Log.e("userid",SpUtil.getUserId());
        Log.e("byId",byId);
        Log.e("typeId",typeId);
        Log.e("sort",sort);
        Log.e("country",SpUtil.getValue("country"));
        ApiUtil.getApi().myDynamic(SpUtil.getUserId(), byId, "0",
                typeId, sort, page, limit).compose(RxUtil.<List<CircleBean>>io_main(lifeSubject)).subscribe(new BaseObserver<List<CircleBean>>(getActivity()) {
            @Override
            public void receiveResult(List<CircleBean> list) {
                circleAdapter.setCircleType("0");
                if (page == 0) {
                    circleAdapter.notifyDataChanged(list);
                    refreshLayout.finishRefreshing();
                } else {
                    circleAdapter.addData(list);
                    refreshLayout.finishLoadmore();
                }
                circleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                super.onError(e);
                takeBackLoadMore();
            }
        });
    }

    /**
     * Loads the all-posts feed, the only loader that sends firstType and the one init calls first.
     */
    public void getDatashuju() {
        ApiUtil.getApi().allDynamic(SpUtil.getUserId(), byId,
                firstType, typeId, sort, SpUtil.getValue("country"), page, limit, "").compose(RxUtil.<List<CircleBean>>io_main(lifeSubject)).subscribe(new BaseObserver<List<CircleBean>>(getActivity()) {
            @Override
            public void receiveResult(List<CircleBean> list) {
                circleAdapter.setCircleType("0");
                if (page == 0) {
                    circleAdapter.notifyDataChanged(list);
                    refreshLayout.finishRefreshing();
                } else {
                    circleAdapter.addData(list);
                    refreshLayout.finishLoadmore();
                }
                circleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                super.onError(e);
                takeBackLoadMore();
            }
        });
    }

    @OnClick(R.id.iv_shai)
    public void onViewClicked() {
        // With the default circleType the popup is built locally without a request.
        if ("0".equals(circleType)) {
            List<CircleTypeBean> mlist = new ArrayList<>();
            // Builds the popup entries by index from the two parallel arrays.
            for (int i = 0; i < title.length; i++) {
                CircleTypeBean type = new CircleTypeBean();
                type.setName(title[i]);
                type.setTypeId(typeIds[i]);
                mlist.add(type);
            }
            CustomBabbleDialog spinnerPopWindow = new CustomBabbleDialog<>(context, mlist).setClickedView(ivShai);
            // The choice comes back through onItemClick.
            spinnerPopWindow.setListener(this);
            spinnerPopWindow.show();
        } else {//点击筛选档案
            ApiUtil.getApi().dynamicType().compose(RxUtil.<List<CircleTypeBean>>io_main(lifeSubject)).subscribe(new BaseObserver<List<CircleTypeBean>>(context) {
                @Override
                public void receiveResult(List<CircleTypeBean> list) {
                    // An entry carrying only a name is put first, so the server's types follow
                    // from index 1; its typeId is never set.
                    CircleTypeBean type = new CircleTypeBean();
                    type.setName("全部");
                    list.add(0, type);
                    CustomBabbleDialog spinnerPopWindow = new CustomBabbleDialog<>(context, list).setClickedView(ivShai);
                    spinnerPopWindow.setListener(ForumFragment.this);
                    spinnerPopWindow.show();
                }
            });

        }
    }

    @Override
    public void onAttention(CircleBean bean, int pos) {
        // Following yourself is refused locally, before any request is made.
        if (bean.getPublisherId().equals(SpUtil.getUserId())) {
            ToastUtil.showShortToast("自己不能关注自己");
            return;
        }
        Observable observable;
        // Rows whose byId is "1" go to the collection endpoint with that byId; all others go to
        // follow with "0".
        if ("1".equals(bean.getById())) {//关注商家
            observable = ApiUtil.getApi().userCollectionShangjia(SpUtil.getUserId(), bean.getDId(), byId, bean.getById(), bean.getPublisherId());
        } else {//关注
            observable = ApiUtil.getApi().follow(SpUtil.getUserId(), bean.getDId(), byId, "0", bean.getPublisherId());
        }
        observable.compose(RxUtil.<Object>io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context, false) {
            @Override
            public void receiveResult(Object o) {
                // The flag flips only after the server succeeds, and the "flow" payload lets the
                // adapter rebind just that row's follow state.
                if ("1".equals(bean.getFollow())) {
                    bean.setFollow("0");
                } else {
                    bean.setFollow("1");
                }
                circleAdapter.notifyItemChanged(pos, "flow");
            }
        });

    }

    @Override
    public void onCollect(CircleBean bean, int pos) {
        ApiUtil.getApi().collectionDynamic(SpUtil.getUserId(), bean.getDId(), "0").compose(RxUtil.<Object>io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context, false) {
            @Override
            public void receiveResult(Object o) {
                // Same pattern as following: flip the collected flag on success and rebind the row
                // with the "collect" payload.
                if ("1".equals(bean.getCircleFans())) {
                    bean.setCircleFans("0");
                } else {
                    bean.setCircleFans("1");
                }
                circleAdapter.notifyItemChanged(pos, "collect");
            }
        });
    }

    @Override
    public void onGood(CircleBean bean, int pos) {
        ApiUtil.getApi().updateLikeNum(SpUtil.getUserId(), bean.getDId(), byId).compose(RxUtil.<Object>io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context, false) {
            @Override
            public void receiveResult(Object o) {
                // Flips the like flag on success and rebinds only that row with the "like"
                // payload.
                if ("1".equals(bean.getLike())) {
                    bean.setLike("0");
                } else {
                    bean.setLike("1");
                }
                circleAdapter.notifyItemChanged(pos, "like");
            }
        });
    }

    @Override
    public void onTurn(CircleBean bean) {
        // The share link inserts the post id into the details URL template.
        String url = String.format(WebUrl.DYNAMICDETAILS, bean.getDId());
        UMImage image;
        // With no images the app logo is the thumbnail; otherwise the first image's source, passed
        // through UrlUtil.toUtf8String.
        if (EmptyUtil.isEmpty(bean.getImgTypeBeans())) {
            image = new UMImage(getActivity(), R.mipmap.ic_logo);
        } else {
            image = new UMImage(getActivity(), UrlUtil.toUtf8String(bean.getImgTypeBeans().get(0).source));
        }
        // 创建UMWeb网页分享对象  url 是要分享的链接
        UMWeb web = new UMWeb(url);
        // 分享的标题
        web.setTitle(bean.getContent());
        // 分享的图标
        web.setThumb(image);
        // 分享的描述
        web.setDescription(bean.getContent());

        // Opens the share panel limited to five platforms, with results going to the no-op
        // umShareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .open();
    }
}

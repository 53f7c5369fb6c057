/*
 * Drives the home tab: a paged icon grid of service categories, a banner, three promo images,
 * coupon cards, pushed and hot service lists, a horizontal group-buy strip and a scrolling ticker
 * of recent group-buy activity. init shows the cached area, builds the icon pager and then calls
 * setLocation(null), which starts every network load and builds the group-buy adapter. A
 * CountryBean arriving on the RxBus runs setLocation again, so all sections reload with whatever
 * country SpUtil then holds. Most loads read their filters from SpUtil at call time, and the
 * results are rendered on the main thread into the bound views. The hot list goes into the adapter
 * that BaseListFragment owns, while the other sections inflate their rows by hand into
 * LinearLayouts.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lwb.retrofit.RetrofitTask;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.MyGridViewAdapter;
import com.fenvolix.abroadstudent.adapter.MyViewPagerAdapter;
import com.fenvolix.abroadstudent.adapter.ServerAdapter;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.BannerBean;
import com.fenvolix.abroadstudent.bean.CountryBean;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.bean.PagerTypeBean;
import com.fenvolix.abroadstudent.bean.QuanData;
import com.fenvolix.abroadstudent.bean.StartTuanbean;
import com.fenvolix.abroadstudent.bean.TuanGouBean;
import com.fenvolix.abroadstudent.event.RefreshQuanEvent;
import com.fenvolix.abroadstudent.ui.chat.ChatActivity;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.ui.login.AreaLocationActivity;
import com.fenvolix.abroadstudent.ui.one.AreaServiceActivity;
import com.fenvolix.abroadstudent.ui.one.IndexServiceActivity;
import com.fenvolix.abroadstudent.ui.one.MoreServiceActivity;
import com.fenvolix.abroadstudent.ui.one.PayMastActivity;
import com.fenvolix.abroadstudent.ui.one.SaveBackActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.ui.one.TuanActivity;
import com.fenvolix.abroadstudent.ui.one.TuanInfoActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.MyFragementObserver;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.AutoPollAdapter;
import com.fenvolix.abroadstudent.widget.AutoPollRecyclerView;
import com.fenvolix.abroadstudent.widget.Banner;
import com.fenvolix.abroadstudent.widget.CouponDialog;
import com.fenvolix.common.api.ApiService;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyTextView;
import com.fenvolix.common.widget.RatioImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseListFragment so the superclass manages the RecyclerView of hot services
 * (IndexServiceBean rows in ServerAdapter). It also listens to the category ViewPager to keep the
 * page dots and the current page index in step.
 */
public class FirstFragment extends BaseListFragment<IndexServiceBean, ServerAdapter> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tvaddress_first)
    MyTextView tvaddressFirst;
    @BindView(R.id.tv_more1)
    TextView tvMore1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.more)
    TextView more;


    @BindView(R.id.vp_first)
    ViewPager vpFirst;
    @BindView(R.id.vp_group)
    LinearLayout vpGroup;
    @BindView(R.id.iv1_first)
    RatioImageView iv1First;
    @BindView(R.id.iv2_first)
    RatioImageView iv2First;
    @BindView(R.id.iv3_first)
    RatioImageView iv3First;
    /**
     * Created in init and reused by initPager, initQuan and initPush to inflate rows, so none of
     * those may run before init has set it.
     */
    private LayoutInflater inflater;
    private List<View> viewPagerList;
    /**
     * Holds one PagerTypeBean per category icon. Every page's grid adapter shares this list and
     * uses its page index and mPageSize to pick its slice.
     */
    private List<PagerTypeBean> datas;
    /**
     * Index of the visible icon page, updated by onPageSelected; item clicks add currentPage *
     * mPageSize to the grid position to find the category.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Icons per page; with 16 categories this gives totalPage = ceil(16 / 8) = 2.
     */
    private int mPageSize = 8;
    @BindView(R.id.lljian_first)
    LinearLayout lljianFirst;
    @BindView(R.id.llgoods_first)
    LinearLayout llgoodsFirst;
    @BindView(R.id.llquan_first)
    LinearLayout llquanFirst;
    /**
     * The same three promo images as iv1First to iv3First, gathered in a list so getGuang can fill
     * them by index.
     */
    @BindViews({R.id.iv1_first, R.id.iv2_first, R.id.iv3_first})
    List<ImageView> imageViews;
    @BindView(R.id.llsearch_first)
    LinearLayout llsearchFirst;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_guang)
    View llGuang;

    @BindView(R.id.autolist)
    AutoPollRecyclerView autolist;


    /**
     * Two columns for the hot-service list managed by the base class.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    /**
     * Query for the base class's list: hot services (isHot = "1") for the saved country and area
     * id. The page argument is not put into the request.
     */
    @Override
    protected Observable<HttpResult<List<IndexServiceBean>>> getApi(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("country", SpUtil.getValue("country"));
        // The area filter uses the saved "area_id" value, while init shows the saved "area" value
        // as the label.
        params.put("area", SpUtil.getValue("area_id"));
        params.put("isHot", "1");


        return ApiUtil.getApi().getServiceList(params);
    }

    /**
     * Opens a chat with the fixed customer-service account, using the logo under ApiService.HOST
     * as its avatar.
     */
    @OnClick(R.id.kefu)
    public void kefu() {
        ChatActivity.startMe(context, "3347d48f3dd04bfb948920f458186c01", ApiService.HOST + "upload/logo.png", "官方客服");
    }


    /**
     * Backing list of the group-buy strip, handed to mAdapter. YuanGood therefore refills this
     * same instance in place rather than replacing it.
     */
    List<TuanGouBean.DataBean> list = new ArrayList<>();
    /**
     * Rebuilt on every setLocation call, each time wrapping the shared list.
     */
    private BaseQuickAdapter<TuanGouBean.DataBean, BaseViewHolder> mAdapter;
    @BindView(R.id.tglist)
    RecyclerView tglist;
    @BindView(R.id.tv_more2)
    TextView tvMore2;

    /**
     * Registers on the RxBus when the base class asks for the layout; onDestroy undoes this.
     * Without the registration, setLocation and refreshQuan never receive events.
     */
    @Override
    protected int getViewId() {
        RxBusUtil.register(this);
        return R.layout.fragment_first;
    }


    @Override
    protected int getItemLayout() {

        return R.layout.itemview_indexhot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * Called with null from init, and with the chosen CountryBean when one is posted on the RxBus.
     * A non-null bean updates the address label. A null bean, when the saved "status" value is
     * empty, shows the coupon popup. Either way every home section is then fetched again.
     */
    @Subscribe
    public void setLocation(CountryBean selectCountry) {
        if (selectCountry != null) {
            String area = selectCountry.getArea_name();
            if (!TextUtils.isEmpty(selectCountry.getArea_name())) {
                // Long area names are cut to three characters plus "...", so a five-character name
                // shows its first three characters followed by the ellipsis.
                if (area.length() > 3) {
                    area = area.substring(0, 3) + "...";
                }
            }
            tvaddressFirst.setText(area);
        } else {
            if (TextUtils.isEmpty(SpUtil.getValue("status"))) {
                getQuanDialog();
            }
        }
        getBanner();
        getGuang();
        getPush();
        getHot();
        getQuan();
        mAdapter = new BaseQuickAdapter<TuanGouBean.DataBean, BaseViewHolder>(R.layout.item_tuan, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final TuanGouBean.DataBean bean) {
                GlideUtil.showWithUrl(bean.getImg(), (ImageView) helper.getView(R.id.iv_header));
                // Shop type "1" labels the card as a merchant; any other value labels it as an
                // individual.
                if (bean.getShopType().equals("1")) {
                    helper.setText(R.id.tv_type, "商家");
                } else {
                    helper.setText(R.id.tv_type, "个人");
                }
                helper.setText(R.id.money, bean.getPrice());
                helper.setText(R.id.name_type, bean.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each card opens the group-buy detail for its own id. Because bean is
                        // captured on every bind, a recycled holder gets a fresh listener.
                        TuanInfoActivity.startMe(context, bean.getId());
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        tglist.setLayoutManager(manager);
        tglist.setAdapter(mAdapter);

        // Loads the strip for the saved country only, with an empty area and keyword and shop type
        // "1".
        YuanGood(SpUtil.getValue("country"), "", "", "1");

        StartTuan();

    }


    /**
     * Fetches group-buy services with the given filters off the main thread and receives the JSON
     * string on the main thread. On success the JSON is parsed with Gson, the shared list is
     * cleared and refilled in server order, and mAdapter is told to redraw. On error only a log
     * line is written, and the strip keeps its old contents.
     */
    public void YuanGood(String cty, String area, String key, String shoptype) {
        RetrofitTask.getInstance().createApi(Api.class).getTuanServiceList(cty,area,key,shoptype).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new MyFragementObserver(getActivity(),false) {
            @Override
            protected void onError(String msg) {
                Log.e("tuanerror",msg+"");
            }

            @Override
            protected void onSuccess(String json) {
                Log.e("tuan",json+"");
                TuanGouBean tuanGouBean = new Gson().fromJson(json, TuanGouBean.class);

                if (list!=null){
                    list.clear();
                }

                for (int i = 0; i < tuanGouBean.getData().size(); i++) {
                    list.add(tuanGouBean.getData().get(i));

                }

                // Needed because the list was changed without the adapter's knowledge; without
                // this call the strip would not redraw.
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Loads recent group-buy activity and turns each entry into one ticker line of name plus time
     * plus a suffix. Type "1" gets the "started a group buy" suffix and type "2" the "minutes ago
     * joined" suffix; entries of any other type are dropped. Each success sets a new
     * AutoPollAdapter and starts scrolling, so a repeated call replaces the ticker rather than
     * appending to it.
     */
    public void StartTuan(){
        RetrofitTask.getInstance().createApi(Api.class).getTuanOrderFirst().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new MyFragementObserver(getActivity(),false) {
            @Override
            protected void onError(String msg) {
                Log.e("startuanerror",msg+"");
            }

            @Override
            protected void onSuccess(String json) {
                Log.e("startuan",json+"");
                StartTuanbean startTuanbean = new Gson().fromJson(json, StartTuanbean.class);


                List<String> containsData = new ArrayList<>();
                for (int i=0;i<startTuanbean.getData().size();i++){
                    if ("1".equals(startTuanbean.getData().get(i).getTuanType())) {
                        containsData.add(startTuanbean.getData().get(i).getName()+startTuanbean.getData().get(i).getMinTime()+"发起拼团");
                    }else if ("2".equals(startTuanbean.getData().get(i).getTuanType())){
                        containsData.add(startTuanbean.getData().get(i).getName()+startTuanbean.getData().get(i).getMinTime()+" 分钟前参与拼团");
                    }
                }
                AutoPollAdapter autoPollAdapter=new AutoPollAdapter(getActivity(),containsData);
                autolist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
                autolist.setAdapter(autoPollAdapter);
                autolist.start();

            }
        });
    }

    /**
     * A RefreshQuanEvent on the RxBus reloads only the coupon cards and leaves the other sections
     * as they are.
     */
    @Subscribe
    public void refreshQuan(RefreshQuanEvent refreshQuanEvent) {
        getQuan();
    }

    /**
     * Fetches the popup coupons and shows them in a CouponDialog. It is reached only from
     * setLocation(null), when the saved "status" value is empty.
     */
    private void getQuanDialog() {
        ApiUtil.getApi().getCouponHomeUps().compose(RxUtil.<HttpResult<List<QuanData>>>io_main(lifeSubject)).subscribe(new BaseObserver<List<QuanData>>(context) {
            @Override
            public void receiveResult(List<QuanData> data) {
                CouponDialog couponDialog = new CouponDialog(context);
                couponDialog.setQuanData(data);
                couponDialog.show();
            }
        });
    }


    @OnClick(R.id.tvaddress_first)
    public void selectLocation() {
        AreaLocationActivity.startMe(context);

    }

    /**
     * While the address label is still empty, every resume reopens the area picker, so the user is
     * sent there until an area fills the label.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(tvaddressFirst.getText().toString())) {
            AreaLocationActivity.startMe(context);
        }
    }

    /**
     * Order matters here: the inflater must exist before initPager and setLocation(null) inflate
     * rows, and the cached area is shown before the loads begin. Pull-to-refresh and load-more are
     * both switched off for this screen.
     */
    @Override
    protected void init(View v) {
        super.init(v);
        inflater = LayoutInflater.from(context);
        String area = SpUtil.getValue("area");
        if (!TextUtils.isEmpty(area)) {
            if (area.length() > 3) {
                area = area.substring(0, 3) + "...";
            }
        }
        tvaddressFirst.setText(area);
        initPager();
        setLocation(null);
        // Banner images are loaded through GlideUtil.showchangUrl.
        banner.setImageLoader(new Banner.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideUtil.showchangUrl(path, imageView);
            }
        });
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    /**
     * Loads the top banner (ad slot "1") for the saved country. A null or empty result leaves the
     * banner untouched.
     */
    private void getBanner() {
        ApiUtil.getApi().getAdApp("1", SpUtil.getValue("country")).compose(RxUtil.<HttpResult<List<BannerBean>>>io_main(lifeSubject)).subscribe(new BaseObserver<List<BannerBean>>(context) {
            @Override
            public void receiveResult(List<BannerBean> data) {
                List<String> list = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (BannerBean bannerBean : data) {
                        list.add(bannerBean.getImg());
                    }
                    banner.setViewUrls(list);
                    // The lambda captures data, whose order matches the URL list, so the clicked
                    // position indexes the same BannerBean. The click is counted through doCall
                    // first, and a banner with no shop id goes nowhere. Classification "2" opens a
                    // service detail and "1" opens a shop; any other value only counts the click.
                    banner.setOnBannerItemClickListener(position -> {
                        BannerBean bannerBean = data.get(position);
                        doCall(bannerBean.getId());
                        if (TextUtils.isEmpty(bannerBean.getShopId())) {
                            return;
                        }
                        if ("2".equals(bannerBean.getClassification())) {
                            ServiceDetailActivity.startMe(context, bannerBean.getShopId());
                        } else if ("1".equals(bannerBean.getClassification())) {
                            ShopActivity.startMe(context, bannerBean.getShopId());
                        }
                    });
                }
            }
        });
    }

    /**
     * Reports a banner click to the server by banner id; the reply is only logged.
     */
    private void doCall(String id) {
        ApiUtil.getApi().getBannerClickCount(id).compose(RxUtil.<HttpResult<Object>>io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context) {
            @Override
            public void receiveResult(Object data) {
                Log.e("result == ", data.toString());
            }
        });
    }


    /**
     * Category icons, kept parallel to names and typeIds: index i of each array describes the same
     * grid cell.
     */
    private int[] ids = {R.drawable.first1, R.drawable.first2,
            R.drawable.first3, R.drawable.first4,
            R.drawable.first5, R.drawable.first6,
            R.drawable.first7, R.drawable.first8,
            R.drawable.first9, R.drawable.first10,
            R.drawable.first11, R.drawable.first12,
            R.drawable.first13, R.drawable.first14,
            R.drawable.first15, R.drawable.first16};
    private String[] names = {"硕士申请", "本科申请", "居留服务", "购买须知",
            "签证服务", "语言培训", "保险服务", "意见反馈", "搬家接送", "归国认证",
            "作业辅导", "博士申请", "房屋租赁", "考试培训", "翻译陪同", "更多服务"};
    /**
     * Server type ids per category. Cells 3, 7 and 15 hold labels instead, because initPager sends
     * those positions to their own screens before it reads typeIds.
     */
    private String[] typeIds = {"0", "1", "2", "购买须知", "4", "5", "6", "意见反馈", "7", "8",
            "9", "10", "11", "12", "13", "更多服务"};

    // 初始化viewpager标签
    private void initPager() {
        // Builds one GridView per page over the shared datas list, installs the grids in vpFirst,
        // and adds one indicator dot per page with the first dot selected.
        datas = new ArrayList<PagerTypeBean>();
        for (int i = 0; i < names.length; i++) {
            datas.add(new PagerTypeBean(i, ids[i], names[i]));
        }

        // 计算需要几页显示
        totalPage = (int) Math.ceil(datas.size() * 1.0 / mPageSize);// 总页数
        viewPagerList = new ArrayList<View>();
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: on page 1 (currentPage = 1), tapping grid position 2 gives pos = 1 * 8
                // + 2 = 10, so typeIds[10] = "9" and names[10] are used.
                int pos = currentPage * mPageSize + position;// 获取点击每一个item,这个页面是第几个数据
                Log.i("TAG", "position的值为：" + position + "-->pos的值为：" + pos);
                // Positions 3, 7 and 15 bypass typeIds. Position 3 opens PayMastActivity, 7 opens
                // SaveBackActivity, and 15 switches the host to its second tab by checking rb2.
                // That last case requires the host activity to be MainActivity.
                if (pos == 3) {
                    PayMastActivity.startMe(context);
                } else if (pos == 7) {
                    SaveBackActivity.startMe(context);
                } else if (pos == 15) {
                    ((MainActivity) context).rb2.setChecked(true);

                } else {
                    String typ = typeIds[pos];
                    // These type ids open the area-scoped list and all others the plain service
                    // list. Continuing the example, "9" goes to AreaServiceActivity, while pos 0
                    // (type "0") goes to IndexServiceActivity.
                    if ("2".equals(typ) || "5".equals(typ) || "7".equals(typ) || "8".equals(typ) || "9".equals(typ) || "11".equals(typ) || "12".equals(typ) || "13".equals(typ)) {
                        AreaServiceActivity.startMe(context, typ, names[pos]);
                    } else {
                        IndexServiceActivity.startMe(context, typ, names[pos]);
                    }
                }
            }

        };
        // Every page shares one click listener; the page offset comes from currentPage, not from
        // the grid itself.
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.item_grid_pager, vpFirst, false);
            gridView.setAdapter(new MyGridViewAdapter(getActivity(), datas, i, mPageSize));
            gridView.setOnItemClickListener(onItemClickListener);
            viewPagerList.add(gridView);
        }
        vpFirst.setAdapter(new MyViewPagerAdapter(viewPagerList));

        // 初始化页面指示点
        ivPoints = new ImageView[totalPage];
        // Adds one dot per page. The LinearLayout params passed to addView replace the 10 by 10
        // size set just before, so each dot is wrap-content with 10-pixel side margins.
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            if (i == 0) {
                // 默认选中第一个
                imageView.setBackground(getResources().getDrawable(R.drawable.drop_selector));
            } else {
                imageView.setBackground(getResources().getDrawable(R.drawable.drop_noselector));
            }
            ivPoints[i] = imageView;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            // 添加布局
            vpGroup.addView(imageView, lp);
        }
        // Lets onPageSelected move the dot highlight and update currentPage.
        vpFirst.addOnPageChangeListener(this);
    }

    /**
     * One click handler serves all three promo images; it reads the BannerBean to open from the
     * view tag that getGuang sets.
     */
    private class GuangListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            BannerBean bannerBean = (BannerBean) v.getTag();
            ShopActivity.startMe(context, bannerBean.getShopId());
        }
    }

    /**
     * Loads ad slot "2" for the saved country into the promo images, at most three because only
     * three image views exist. Extra ads are ignored, and an image with no matching ad keeps its
     * previous content.
     */
    private void getGuang() {
        ApiUtil.getApi().getAdApp("2", SpUtil.getValue("country")).compose(RxUtil.<HttpResult<List<BannerBean>>>io_main(lifeSubject)).subscribe(new BaseObserver<List<BannerBean>>(context) {
            @Override
            public void receiveResult(List<BannerBean> data) {
                GuangListener guangListener = new GuangListener();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size() && i < imageViews.size(); i++) {
                        BannerBean bannerBean = data.get(i);
                        Log.e("shooutu", bannerBean.getImg() + "");
                        ImageView imageView = imageViews.get(i);
                        GlideUtil.showWithUrl(bannerBean.getImg(), imageView);
                        imageView.setOnClickListener(guangListener);
                        imageView.setTag(bannerBean);
                    }
                }
            }
        });
    }

    /**
     * Loads the home coupons for the saved country and the current user id, then redraws the
     * coupon cards.
     */
    private void getQuan() {
        ApiUtil.getApi().getCouponHomeList("1", SpUtil.getValue("country"), SpUtil.getUserId()).compose(RxUtil.<HttpResult<List<QuanData>>>io_main(lifeSubject)).subscribe(new BaseObserver<List<QuanData>>(context, false) {
            @Override
            public void receiveResult(List<QuanData> data) {
                initQuan(data);
            }
        });
    }

    /**
     * Clears the previous cards, then inflates one card per coupon. An empty shop id selects the
     * bg_quan_ping background and a set one selects bg_quan_dian. Each card shows the amount, the
     * spending threshold from getMaxMoney and the end date.
     */
    private void initQuan(List<QuanData> data) {
        if (llquanFirst != null) {
            llquanFirst.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {
            QuanData quanData = data.get(i);
            View view = inflater.inflate(R.layout.itemview_indexquan, llquanFirst, false);
            ImageView ivImg = view.findViewById(R.id.iv_img);
            TextView tvMoney = view.findViewById(R.id.tv_money);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvTime = view.findViewById(R.id.tv_time);
            TextView tvUse = view.findViewById(R.id.tv_use);
            if (TextUtils.isEmpty(quanData.getShopId())) {
                GlideUtil.showWithRes(R.drawable.bg_quan_ping, ivImg);
            } else {
                GlideUtil.showWithRes(R.drawable.bg_quan_dian, ivImg);
            }
            MoneyUtil.setRmb(tvMoney, quanData.getMoney());
            tvPrice.setText("满" + quanData.getMaxMoney() + "欧可用");
            tvTime.setText(quanData.getEndDate() + "到期");
            llquanFirst.addView(view);

            // Tapping the card body only sends a user without an id to the login screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("userid", SpUtil.getUserId() + "");
                    if (TextUtils.isEmpty(SpUtil.getUserId() + "")) {
                        AllInActivity.startMe(context);
                        return;
                    }
                }
            });
            // A count of "1" means the coupon has already been claimed, so the button shows the
            // claimed label and is disabled, as after a claim.
            if ("1".equals(quanData.getCountNum())) {
                tvUse.setText("已领取");
                tvUse.setEnabled(false);
            }


            // Without a user id, the claim button opens the login screen. Otherwise it asks the
            // server to give this coupon to the user, and on success shows a toast and switches
            // the button to the disabled claimed state.
            tvUse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SpUtil.getUserId() + "")) {
                        AllInActivity.startMe(context);
                        return;
                    }

                    ApiUtil.getApi().userReceiveCoupon(SpUtil.getUserId(), quanData.getId()).compose(RxUtil.<HttpResult<Object>>io_main(lifeSubject)).subscribe(new BaseObserver<Object>(context) {
                        @Override
                        public void receiveResult(Object obj) {
                            ToastUtil.showShortToast("领取成功");
                            tvUse.setText("已领取");
                            tvUse.setEnabled(false);

                        }
                    });

                }
            });
        }

    }

    /**
     * Loads pushed services (isPush = "1") for the saved country, with no area filter, and
     * rebuilds the recommended rows.
     */
    private void getPush() {
        Map<String, String> map = new HashMap<>();
        map.put("country", SpUtil.getValue("country"));
        map.put("isPush", "1");
        ApiUtil.getApi().getServiceList(map).compose(RxUtil.<HttpResult<List<IndexServiceBean>>>io_main(lifeSubject)).subscribe(new BaseObserver<List<IndexServiceBean>>(context) {
            @Override
            public void receiveResult(List<IndexServiceBean> data) {
                initPush(data);
            }
        });
    }

    /**
     * Rebuilds the recommended rows from scratch on each call, inflating one view per service.
     */
    private void initPush(List<IndexServiceBean> data) {
        if (llgoodsFirst != null) {
            llgoodsFirst.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {
            IndexServiceBean bean = data.get(i);
            View view = inflater.inflate(R.layout.itemview_indexpush, llgoodsFirst, false);
            ImageView ivHeader = view.findViewById(R.id.iv_header);
            TextView tvType = view.findViewById(R.id.tv_type);

            ImageView ivCheng = view.findViewById(R.id.iv_cheng);
            TextView tvNametype = view.findViewById(R.id.name_type);
            TextView tvPricetype = view.findViewById(R.id.price_type);

            String img = bean.getImg();
            if (!TextUtils.isEmpty(img)) {
                // img may hold several URLs separated by "|", and only the first is shown; for
                // example "a.jpg|b.jpg" shows a.jpg.
                String[] split = img.split("\\|");
                GlideUtil.showWithUrl(split[0], ivHeader);
            }

            final ImageView imagetuan = view.findViewById(R.id.imagetuan);
            // isTuan "1" shows the group-buy badge and routes the click to the group-buy detail;
            // "0" hides the badge and routes to the service detail. Any other value leaves the
            // badge as inflated and makes the click do nothing.
            if ("0".equals(bean.getIsTuan())) {
                imagetuan.setVisibility(View.GONE);
            } else if ("1".equals(bean.getIsTuan())) {
                imagetuan.setVisibility(View.VISIBLE);
            }

            // In this list shop type "0" means individual and every other value means merchant.
            if ("0".equals(bean.getShopType())) {
                tvType.setText("个人");
            } else {
                tvType.setText("商家");
            }

            ivCheng.setVisibility(View.GONE);
            tvNametype.setText(bean.getName());
            MoneyUtil.setMoneyTime(tvPricetype, bean.getPrice());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("0".equals(bean.getIsTuan())) {
                        ServiceDetailActivity.startMe(context, bean.getId());
                    } else if ("1".equals(bean.getIsTuan())) {
                        TuanInfoActivity.startMe(context, bean.getId());
                    }
                }
            });
            llgoodsFirst.addView(view);
        }
    }


    /**
     * Loads hot services (isHot = "1") for the saved country and replaces the contents of the base
     * class's adapter with them.
     */
    private void getHot() {
        Map<String, String> map = new HashMap<>();
        map.put("country", SpUtil.getValue("country"));
        map.put("isHot", "1");
        ApiUtil.getApi().getServiceList(map).compose(RxUtil.<HttpResult<List<IndexServiceBean>>>io_main(lifeSubject)).subscribe(new BaseObserver<List<IndexServiceBean>>(context) {
            @Override
            public void receiveResult(List<IndexServiceBean> data) {
                adapter.refreshData(data);
            }
        });
    }


    /**
     * Search opens SearchActivity, the two "more" links open MoreServiceActivity with "1" or "2",
     * and "more" opens the group-buy list.
     */
    @OnClick({R.id.llsearch_first, R.id.tv_more1, R.id.tv_more2, R.id.more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llsearch_first:
                com.fenvolix.abroadstudent.ui.one.SearchActivity.startMe(context);
                break;
            case R.id.tv_more1:
                MoreServiceActivity.startMe(context, "1");
                break;
            case R.id.tv_more2:
                MoreServiceActivity.startMe(context, "2");
                break;
            case R.id.more:
                TuanActivity.startMe(context);
                break;
        }
    }

    /**
     * Scroll progress is not needed; only onPageSelected changes any state.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Set by initPager with one dot per page, so setImageBackground needs initPager to have run
     * first.
     */
    private ImageView[] ivPoints;

    @Override
    public void onPageSelected(int position) {
        // 判断当前页面
        setImageBackground(position);
        // currentPage must follow the visible page, or grid clicks would resolve to the first
        // page's categories.
        currentPage = position;
    }

    /**
     * 设置选中的tip的背景
     *
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        // Highlights only the dot at the selected index and resets all the others.
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackground(getResources().getDrawable(R.drawable.drop_selector));
            } else {
                ivPoints[i].setBackground(getResources().getDrawable(R.drawable.drop_noselector));
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

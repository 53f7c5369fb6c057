/*
 * Group-buy list screen. init fills a vertical RecyclerView from the shared list and loads deals
 * for the saved country with the default sort. It also wires a menu button whose bubble dialog
 * offers five sort options. onItemClick either re-sorts or, for id "5", opens TuanClassfication; a
 * CircleEvent from the RxBus then reloads with the chosen parent and child category while keeping
 * the current sort. Each load clears list and refills it in place, so the adapter, which holds the
 * same list, sees the change on notifyDataSetChanged.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lwb.retrofit.RetrofitTask;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.CircleTypeBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.bean.TuanGouBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.MyObserver;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.abroadstudent.widget.CustomBabbleDialog;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.widget.MyActionBar;
import com.fenvolix.common.widget.SpinnerPopWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TuanActivity  extends BaseActivity implements SpinnerPopWindow.SpinnerItemClickListener<CircleTypeBean> {
    @BindView(R.id.llsearch_first)
    LinearLayout llsearchFirst;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.mybar)
    MyActionBar mybar;

    private BaseQuickAdapter<TuanGouBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Current sort id. It starts at "1" and only onItemClick changes it, so category reloads reuse
     * the last chosen sort.
     */
    private String type="1";
    private String[]typeNames={"综合排序","离我最近","评分最高","销量最高","分类筛选"};
    /**
     * Ids paired by index with typeNames; both arrays must stay the same length, and "5" opens the
     * category screen instead of re-sorting.
     */
    private String[]typeIds={"1","2","3","4","5"};

    /**
     * The adapter is built on this exact list, so it must be cleared and refilled, never replaced.
     */
    List<TuanGouBean.DataBean> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.actttivity_tuan;
    }

    public  static void startMe(Context context) {
        context.startActivity(new Intent(context, TuanActivity.class));
    }


    @Override
    protected void init() {
        RxBusUtil.register(this);
        mybar.setTitleStr("团购");
        mybar.getRightIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options are rebuilt from typeNames and typeIds on every tap; the loop
                // indexes typeIds using typeNames' length.
                List<CircleTypeBean> circleTypeBeans = new ArrayList<>();
                for(int i=0;i<typeNames.length;i++){
                    CircleTypeBean option=new CircleTypeBean();
                    option.setName(typeNames[i]);
                    option.setTypeId(typeIds[i]);
                    circleTypeBeans.add(option);
                }
                CustomBabbleDialog dialog = new CustomBabbleDialog<>(context, circleTypeBeans)
                        .setClickedView(mybar.getRightIv());
                // The activity is the dialog's listener, so a picked option arrives in
                // onItemClick.
                dialog.setListener(TuanActivity.this);
                dialog.show();

            }
        });
        mAdapter = new BaseQuickAdapter<TuanGouBean.DataBean, BaseViewHolder>(R.layout.item_tuangou,list) {
            @Override
            protected void convert( @NonNull BaseViewHolder helper, TuanGouBean.DataBean item) {
                GlideUtil.showWithUrl(item.getImg(), (ImageView) helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_title,item.getName());
                helper.setText(R.id.tv_name,item.getShopName());
                helper.setText(R.id.tv_count,"已售"+item.getNumber());
                // Praise is rounded to two places, then moved two places; for example 0.876
                // becomes 0.88 and shows as 88.0%.
                helper.setText(R.id.goodcommint,"好评度："+new BigDecimal(item.getPraise()).setScale(2,BigDecimal.ROUND_HALF_UP).movePointRight(2).doubleValue()+"%");
                //中划线
                TextView oldPriceView = helper.getView(R.id.oldprice);
                // Views are recycled, so when the old price is empty the text is cleared.
                if (!EmptyUtil.isEmpty(item.getOldPrice())) {
                    oldPriceView.getPaint().setAntiAlias(true);
                    //设置中划线并加清晰
                    oldPriceView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // setFlags replaces the paint's other flags, so antialiasing is put back in
                    // the same mask as the strike-through.
                    helper.setText(R.id.oldprice,""+item.getOldPrice());

                } else {
                    helper.setText(R.id.oldprice, "");
                }
                MoneyUtil.setRmb( helper.getView(R.id.tv_price),item.getPrice());
                // A fresh listener is set on each bind, so a recycled row always opens the deal it
                // currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TuanInfoActivity.startMe(context,item.getId());

                    }
                });
            }
        };
        rv.setLayoutManager(getLayoutManager());
        rv.setAdapter(mAdapter);
        // The first load has no category, so the parent and child ids are empty strings.
        loadTuanList(SpUtil.getValue("country"),"","",type);
        // Pull-to-refresh and auto load-more are both off; the list changes only through sort
        // picks and category events.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setAutoLoadMore(false);

        mybar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llsearchFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startMe(context);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUI(CircleEvent event) {
        // The event's typeId carries a ServiceTypeBean as JSON; its pId and id become the parent
        // and child category filters.
        ServiceTypeBean bean = new Gson().fromJson(event.getTypeId(), ServiceTypeBean.class);
        loadTuanList(SpUtil.getValue("country"),bean.getpId(),bean.getId(),type);
    }
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    public void loadTuanList(String country,String pid,String id,String type) {
        // The request runs on an IO thread and results come back on the main thread, where the
        // adapter is touched.
        RetrofitTask.getInstance().createApi(Api.class).getTuanServiceList(country,pid,id,type).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new MyObserver(TuanActivity.this, false) {
            @Override
            protected void onError(String msg) {
                Log.e("tuanerror",""+msg);
                // On failure the list is emptied too, so results from an earlier sort or filter
                // are not left on screen.
                if(list!=null){
                    list.clear();
                }
                mAdapter.notifyDataSetChanged();
            }
            @Override
            protected void onSuccess(String result) {
                Log.e("tuan",""+result);
                TuanGouBean tuanGouBean = new Gson().fromJson(result, TuanGouBean.class);
                if(list!=null){
                    list.clear();
                }

                // Items are copied one by one into the shared list rather than assigning the
                // parsed list.
                for(int i=0;i<tuanGouBean.getData().size();i++){
                    list.add(tuanGouBean.getData().get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void onItemClick(CircleTypeBean item, int position) {
        // Option "5" does not change type; it only opens the category screen, and the reload comes
        // later through refreshUI.
        if(item.getTypeId().equals("5")){
            TuanClassfication.startMe(context);
        }else {
            // For example, picking "销量最高" sets type to "4" and reloads with no category filter,
            // dropping any category picked before.
            type = item.getTypeId();
            loadTuanList(SpUtil.getValue("country"), "", "", item.getTypeId());
        }
    }
}

package com.fenvolix.abroadstudent.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lwb.retrofit.RetrofitTask;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.LiebiaoBean;
import com.fenvolix.abroadstudent.ui.three.WebGanHuoActivity;
import com.fenvolix.abroadstudent.util.Contrat;
import com.fenvolix.abroadstudent.util.MyFragementObserver;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急干货头条
 */
public class GanHuoFragment extends BaseFragment {
    @BindView(R.id.rvlist)
    RecyclerView rvlist;

    private String status;
    private BaseQuickAdapter<LiebiaoBean.DataBean, BaseViewHolder> mAdapter;
    List<LiebiaoBean.DataBean> list = new ArrayList<>();

    /**
     * The context argument is not used; only the status is stored for init to read.
     */
    public static GanHuoFragment newInstance(Context context, String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        GanHuoFragment fragment = new GanHuoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_listview;
    }


    @Override
    protected void init(View view) {
        // Requires the fragment to be made through newInstance, otherwise getArguments is null.
        status = getArguments().getString("status");
        mAdapter = new BaseQuickAdapter<LiebiaoBean.DataBean, BaseViewHolder>(R.layout.item_ganhuo,list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LiebiaoBean.DataBean item) {
                holder.setText(R.id.title,item.getTitle());
                holder.setText(R.id.number,item.getReadNum()+"次阅读");
                // Shows only the first ten characters of the creation date; a shorter string would
                // throw here.
                holder.setText(R.id.time,"创建时间："+item.getCreateDate().substring(0,10));
                Glide.with(context).load(item.getImgUrl()).into((ImageView)holder.getView(R.id.logo));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebGanHuoActivity.class);
                        // The detail page address is built from the base URL plus the item id.
                        intent.putExtra("url", Contrat.baseurl + "urgentApi/getUrgentDetails?id=" + item.getId());
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title",item.getTitle());
                        intent.putExtra("image",item.getImgUrl());
                        startActivity(intent);
                    }
                });
            }


        };
        rvlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvlist.setAdapter(mAdapter);
        // The country saved in preferences filters the list together with status.
        String country = SpUtil.getValue("country");
        getRightData(status,country);
    }

    /**
     * 按状态和国家获取紧急干货列表
     */
    public void getRightData(String status,String country) {
        Log.e("pidcountry",status+"  "+country);
        // Network work runs on the io scheduler and results are handled on the main thread, where
        // the adapter is updated.
        RetrofitTask.getInstance().createApi(Api.class)
                .getUrgentList(status,country)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(getActivity(),false) {

                    @Override
                    protected void onError(String message) {
                        Log.e("lunboerror",message+"");
                    }

                    @Override
                    protected void onSuccess(String s) {
                        Log.e("shuju",s+"");
                        LiebiaoBean liebiaoBean = new Gson().fromJson(s, LiebiaoBean.class);
                        // The list is cleared before refilling, so each response replaces the old
                        // contents instead of adding to them.
                        if (list != null){
                            list.clear();}

                        for (int j=0;j<liebiaoBean.getData().size();j++){
                                list.add(liebiaoBean.getData().get(j));
                            }

                        // Adapter holds this same list instance, so mutating it in place and
                        // notifying is enough.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }



}

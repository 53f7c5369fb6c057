/*
 * Binds service cards showing the first image, seller type, name, rating percentage, buyer count,
 * price and group-buy badge. A row click opens either the regular service detail or the group-buy
 * screen, depending on the same isTuan string that drives the badge.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.TuanInfoActivity;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.widget.RatioImageView;

import java.math.BigDecimal;
import java.util.List;

public class ServerAdapter extends BaseRecycleViewAdapter<IndexServiceBean> implements ViewHolder.ViewClickListener {

    public ServerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public ServerAdapter(Context context, List<IndexServiceBean> data, int layoutId) {
        super(context, data, layoutId);
    }


    @Override
    public void onBind(IndexServiceBean bean, ViewHolder holder, int postion) {

        String url = bean.getImg();
        if (!TextUtils.isEmpty(url)) {
            String[] imgurl = url.split("\\|");
            holder.setImage(R.id.iv_header, imgurl[0]);

            // The first image is also loaded with Glide and a placeholder, so iv_header must be a
            // RatioImageView for this cast.
            Glide.with(context).load(imgurl[0]).placeholder(R.drawable.ic_zhanwei).into((RatioImageView) holder.getView(R.id.iv_header));
        }

        // Every shopType other than "0", including null, shows the merchant label.
        if ("0".equals(bean.getShopType())) {
            holder.setText(R.id.tv_type, "个人");
        } else {
            holder.setText(R.id.tv_type,"商家");
        }
        holder.setText(R.id.name_type,bean.getName());
        // The rating is rounded half-up to two decimals and then multiplied by 100. For example,
        // 0.9567 becomes 0.96, then 96.0, shown as "96.0%".
        holder.setText(R.id.numberdgood,"好评度："+new BigDecimal(bean.getPraise())
                .setScale(2,BigDecimal.ROUND_HALF_UP).movePointRight(2).doubleValue()+"%");

        holder.setText(R.id.salenumber,bean.getNumber()+"人购买");

        TextView textView = holder.getView(R.id.price_type);
        // Price formatting is delegated to MoneyUtil.setMoneyTime.
        MoneyUtil.setMoneyTime(textView,bean.getPrice());


        ImageView view = holder.getView(R.id.imagetuan);
        // Values other than "0" and "1" leave the badge's visibility as it was.
        if ("0".equals(bean.getIsTuan())) {
            view.setVisibility(View.GONE);
        } else if ("1".equals(bean.getIsTuan())){
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnChildClick(View view, int postion) {

    }

    @Override
    public void OnItemClick(View view, int potision) {
        IndexServiceBean idbean = getItemBean(potision);
        // Same split as the badge: "0" opens service detail, "1" opens group-buy info, and any
        // other value does nothing.
        if ("0".equals(idbean.getIsTuan())) {
            ServiceDetailActivity.startMe(context, idbean.getId());
        } else if ("1".equals(idbean.getIsTuan())) {
            TuanInfoActivity.startMe(context, idbean.getId());
        }
    }

}

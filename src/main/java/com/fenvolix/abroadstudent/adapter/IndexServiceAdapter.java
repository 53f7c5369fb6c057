/*
 * Binds service list items into RecyclerView rows and opens a detail screen when a row is tapped.
 * onBind fills each row from an IndexServiceBean: the cover image, current and struck-through old
 * price, sales count, praise percentage, and the contract and group-buy badges.
 * setViewClickListener makes the adapter the row's item click listener. OnItemClick then picks the
 * target activity from the same isTuan flag that drives the group-buy badge.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.TuanInfoActivity;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.PicassoUtils;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

import java.math.BigDecimal;

public class IndexServiceAdapter extends BaseRecycleViewAdapter<IndexServiceBean> implements ViewHolder.ViewClickListener {


    public IndexServiceAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void onBind(IndexServiceBean bean, ViewHolder holder, int position) {
        String images = bean.getImg();
        Log.e("abs", images + "");
        if (!TextUtils.isEmpty(images)) {
            // The image field holds URLs joined by '|' and only the first is loaded, so
            // "a.jpg|b.jpg" shows a.jpg; a null or empty field skips loading.
            String[] split = images.split("\\|");
            PicassoUtils.showWithUrl(split[0], holder.getView(R.id.iv_header));
        }
        TextView tv_price = holder.getView(R.id.tv_price);
        MoneyUtil.setRmb(tv_price, bean.getPrice());
        holder.setText(R.id.tv_title, bean.getName());
        holder.setText(R.id.tv_name, bean.getShopName());
        holder.setText(R.id.tv_count, "已售" + bean.getNumber());

        TextView tvOldPrice = holder.getView(R.id.oldprice);
        // The strike-through flag is set only when an old price exists; without one the text is
        // cleared, so a recycled row does not keep an earlier item's old price.
        if (!EmptyUtil.isEmpty(bean.getOldPrice())) {
            tvOldPrice.getPaint().setAntiAlias(true);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.setText(R.id.oldprice, bean.getOldPrice());
        } else {
            holder.setText(R.id.oldprice, "");
        }

        // Praise is taken as a fraction; 0.876 rounds half-up to 0.88 and shows as 88.0%.
        BigDecimal bg = new BigDecimal(bean.getPraise());
        double praisePercent = bg.setScale(2, BigDecimal.ROUND_HALF_UP).movePointRight(2).doubleValue();

        holder.setText(R.id.goodcommint,
                "好评度：" + praisePercent + "%");

        ImageView rzView = holder.getView(R.id.iv_contract);
        // The contract badge uses INVISIBLE, so it keeps its space and the text beside it does not
        // move, while the group-buy badge below uses GONE and frees its space.
        if ("1".equals(bean.getIsContract())) {
            rzView.setVisibility(View.VISIBLE);
        } else {
            rzView.setVisibility(View.INVISIBLE);
        }
        ImageView ivtype = holder.getView(R.id.imagetuan);
        // Only "0" and "1" change the badge; any other value leaves whatever visibility the reused
        // view already had.
        if ("0".equals(bean.getIsTuan())) {
            ivtype.setVisibility(View.GONE);
        } else if ("1".equals(bean.getIsTuan())) {
            ivtype.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
    }

    @Override
    public void OnItemClick(View view, int position) {
        IndexServiceBean bean = getItemBean(position);
        // Same flag as the badge: "0" opens ServiceDetailActivity and "1" opens TuanInfoActivity,
        // both with the bean id; any other value makes the tap do nothing.
        if ("0".equals(bean.getIsTuan())) {
            ServiceDetailActivity.startMe(context, bean.getId());
        } else if ("1".equals(bean.getIsTuan())) {
            TuanInfoActivity.startMe(context, bean.getId());
        }

    }

    @Override
    public void OnChildClick(View view, int position) {

    }


}

/*
 * Shows service cards and opens the matching detail screen on tap. onBind fills the image, title,
 * formatted price, sales count, optional shop name and group-buy badge from an IndexServiceBean.
 * setViewClickListener routes whole-item taps to OnItemClick, which picks the screen from the same
 * isTuan flag that drives the badge.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.IndexServiceBean;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.TuanInfoActivity;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.ViewHolder;

public class ShopServiceAdapter extends BaseRecycleViewAdapter<IndexServiceBean> implements ViewHolder.ViewClickListener {


    public ShopServiceAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(IndexServiceBean bean, ViewHolder holder, int position) {
        String url = bean.getImg();
        if (!TextUtils.isEmpty(url)) {
            // Only the first of the '|'-separated image URLs is loaded; when img is empty the
            // image view is left as it is.
            url = url.split("\\|")[0];
            holder.setImage(R.id.iv_header, url);
        }
        TextView tv_price = holder.getView(R.id.tv_price);
        holder.setText(R.id.tv_title, bean.getName());
        MoneyUtil.setRmb(tv_price, bean.getPrice());
        holder.setText(R.id.tv_count, "已售" + bean.getNumber());
        TextView tv_name = holder.getView(R.id.tv_name);
        String shopname = bean.getShopName();
        // An empty or null shop name hides the label so no blank line is left.
        if (TextUtils.isEmpty(shopname)) {
            tv_name.setVisibility(View.GONE);
        } else {
            tv_name.setText(shopname);
            tv_name.setVisibility(View.VISIBLE);
        }
        ImageView iv_tuan = holder.getView(R.id.imagetuan);
        // isTuan "1" shows the badge and "0" hides it; any other value leaves its visibility
        // unchanged.
        if ("1".equals(bean.getIsTuan())) {
            iv_tuan.setVisibility(View.VISIBLE);
        } else if ("0".equals(bean.getIsTuan())) {
            iv_tuan.setVisibility(View.GONE);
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
        // The same flag picks the target: "1" opens TuanInfoActivity, "0" opens
        // ServiceDetailActivity, and any other value does nothing.
        if ("1".equals(bean.getIsTuan())) {
            TuanInfoActivity.startMe(context, bean.getId());
        } else if ("0".equals(bean.getIsTuan())) {
            ServiceDetailActivity.startMe(context, bean.getId());
        }
    }

    @Override
    public void OnChildClick(View view, int position) {

    }
}

/*
 * Renders shopping-cart rows and turns taps on their child views into cart actions. onBind fills
 * each row from a ShopCarBean, setViewClickListener wires six child views to this adapter, and
 * OnChildClick dispatches on the clicked view's id. Quantity changes update the bean first, then
 * send the new count to the server through updateCar, and roll back on failure. Removal goes
 * through delCar and edits the adapter's list only after a successful response. The remaining taps
 * open the checkout, shop or service screens with ids taken from the bean.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ShopCarBean;
import com.fenvolix.abroadstudent.ui.one.JieSuanActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.ui.one.ShopActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

public class ShopCarAdapter extends BaseRecycleViewAdapter<ShopCarBean> implements ViewHolder.ViewClickListener {
    public ShopCarAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBind(final ShopCarBean bean, ViewHolder holder, int position) {
        holder.setText(R.id.tv_shop, bean.getShopName());
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_price, bean.getAttributePrice() + "欧/次");
        holder.setText(R.id.tv_count, bean.getNum() + "");
        // The row total is the unit price parsed as a float times the quantity, e.g. "12.5" with
        // num 3 shows 37.5; getAttributePrice() must hold a parseable number or parseFloat throws.
        holder.setText(R.id.tv_money, Float.parseFloat(bean.getAttributePrice()) * bean.getNum() + "欧");
        // When isAttribute is "1" the chosen attribute's name and logo are shown; otherwise the
        // attribute label is cleared and the service image is used.
        if ("1".equals(bean.getIsAttribute())) {
            holder.setText(R.id.tv_attribute, bean.getAttributeName());
            holder.setImage(R.id.iv_caritem, bean.getAttributeLogo());
        } else {
            holder.setText(R.id.tv_attribute, "");
            String imgurl = bean.getImg();
            if (!TextUtils.isEmpty(imgurl)) {
                // img may hold several URLs separated by '|'; only the first is shown, so
                // "a.jpg|b.jpg" displays a.jpg.
                imgurl = imgurl.split("\\|")[0];
                holder.setImage(R.id.iv_caritem, imgurl);
            } else {
                holder.setResourceImage(R.id.iv_caritem, R.drawable.ic_place_holder);
            }
        }
    }

    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setChildViewClickListener(R.id.tv_drop, this);
        holder.setChildViewClickListener(R.id.iv_sub, this);
        holder.setChildViewClickListener(R.id.iv_add, this);
        holder.setChildViewClickListener(R.id.tv_confirm, this);
        holder.setChildViewClickListener(R.id.tv_shop, this);
        holder.setChildViewClickListener(R.id.ll_service, this);//点击跳转服务详情
    }

    @Override
    public void OnItemClick(View view, int position) {

    }

    @Override
    public void OnChildClick(View view, int position) {
        ShopCarBean bean = getItemBean(position);
        switch (view.getId()) {
            case R.id.tv_drop:
                drop(bean.getId(), position);
                break;
            case R.id.iv_sub:
                // The minus button stops at one, so no request is made that would bring a count of
                // 1 down to 0.
                if (bean.getNum() == 1) {
                    ToastUtil.showShortToast("最少购买一件");
                } else {
                    addOrSubGoods(bean, "1", position);
                }
                break;
            case R.id.iv_add:
                addOrSubGoods(bean, "2", position);
                break;
            case R.id.tv_confirm://点击结算，携带此条商品数据
                // The checkout screen receives this row's attribute name, logo and price in a
                // Bundle alongside the service and cart ids; the price travels under the "poiname"
                // key.
                Bundle bundle = new Bundle();
                bundle.putString("nick_name", bean.getAttributeName());
                bundle.putString("headerimg", bean.getAttributeLogo());
                bundle.putString("poiname", bean.getAttributePrice());
                JieSuanActivity.startMe(context, bean.getServiceId(), bean.getId(), "3", "", bundle);
                break;
            case R.id.tv_shop://点击跳转店铺详情
                ShopActivity.startMe(context, bean.getShopId());
                break;
            case R.id.ll_service://点击跳转服务详情
                ServiceDetailActivity.startMe(context, bean.getServiceId());
                break;
        }
    }

    /**
     * flag "1" decrements and any other value increments. The bean is changed before the request,
     * so the local count is already updated when the server answers; a failed request undoes it.
     */
    private void addOrSubGoods(final ShopCarBean bean, String flag, final int position) {
        if ("1".equals(flag)) {
            bean.subNum(1);
        } else {
            bean.addNum(1);
        }
        // The request carries the new absolute count, not a delta: a row at 2 that is decremented
        // sends "1".
        ApiUtil.getApi().updateCar(bean.getId(), String.valueOf(bean.getNum()))
                .compose(RxUtil.io_main_nolife())
                .subscribe(new BaseObserver<HttpResult>(context, false) {
                    @Override
                    public void receiveResult(HttpResult httpResult) {
                        // Only status "1" counts as success; any other status is routed to
                        // onError, so the local count is rolled back the same way as after a
                        // network failure.
                        if (!"1".equals(httpResult.getStatus())) {
                            onError(new ExceptionHandle.ServerException(httpResult.getMsg()));
                            return;
                        }
                        ToastUtil.showShortToast(httpResult.getMsg());
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        super.onError(e);
                        // Reverses the change made before the request using the same flag, so the
                        // bean returns to its earlier count, e.g. an increment from 2 to 3 falls
                        // back to 2.
                        if ("1".equals(flag)) {
                            bean.addNum(1);
                        } else {
                            bean.subNum(1);
                        }
                        notifyItemChanged(position);
                    }
                });
    }

    private void drop(String id, final int position) {
        ApiUtil.getApi().delCar(id).compose(RxUtil.io_main_nolife())
                .subscribe(new BaseObserver<HttpResult>(context) {
                    @Override
                    public void receiveResult(HttpResult httpResult) {
                        ToastUtil.showShortToast(httpResult.getMsg());
                        // The row is removed only once receiveResult runs, using the position
                        // captured when the button was tapped, and the whole list is then redrawn.
                        getDataList().remove(position);
                        notifyDataSetChanged();
                    }
                });

    }

}

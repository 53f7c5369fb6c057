/*
 * First shop tab: shows the shop's coupons as inflated rows and its services in a list, both taken
 * from the ShopData passed in the arguments bundle. Tapping a coupon row claims it, and on success
 * the row is relabelled and disabled in place.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ShopServiceAdapter;
import com.fenvolix.abroadstudent.bean.ShopData;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.List;

public class ShopFirstFragment extends BaseFragment {

    @BindView(R.id.ll_quan)
    LinearLayout llquanFirst;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private LayoutInflater inflater;

    /**
     * Shop data passed in by ShopActivity; init reads it again from the arguments, and that value
     * is the one used.
     */
    private ShopData shopData;

    /**
     * No-argument constructor used when the framework re-creates the fragment.
     */
    public ShopFirstFragment() {
    }

    /**
     * Stores the data under "shopData" in the arguments, which is where init reads it.
     */
    public ShopFirstFragment(ShopData shopData) {
        this.shopData = shopData;
        Bundle args = new Bundle();
        args.putSerializable("shopData", shopData);
        setArguments(args);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_first;
    }

    @Override
    protected void init(View view) {
        // initQuan inflates rows with this inflater, so it must be set before that call.
        inflater = LayoutInflater.from(context);
        // Expects the "shopData" argument set by the one-argument constructor.
        shopData = (ShopData) getArguments().getSerializable("shopData");
        initQuan(shopData.getCouponList());

        // Services use the index service item layout and a vertical LinearLayoutManager;
        // refreshData loads shopData's service list.
        ShopServiceAdapter serviceAdapter = new ShopServiceAdapter(context, R.layout.item_index_service);
        recyclerView.setAdapter(serviceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        serviceAdapter.refreshData(shopData.getServiceList());
    }

    /**
     * Rebuilds the coupon strip; old rows are removed first so repeated calls do not stack, and an
     * empty list leaves the strip empty.
     */
    private void initQuan(List<ShopData.CouponListBean> list) {
        if (llquanFirst != null)
            llquanFirst.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ShopData.CouponListBean data = list.get(i);
            View valueView = inflater.inflate(R.layout.itemview_indexquan, llquanFirst, false);
            ImageView ivImg = valueView.findViewById(R.id.iv_img);
            TextView tvMoney = valueView.findViewById(R.id.tv_money);
            TextView tvPrice = valueView.findViewById(R.id.tv_price);
            TextView tvTime = valueView.findViewById(R.id.tv_time);
            final TextView use = valueView.findViewById(R.id.tv_use);
            // countNum "1" marks a coupon already claimed: the row shows the claimed label and is
            // disabled so it cannot be tapped again; any other value shows the claim label.
            if ("1".equals(data.getCountNum())) {
                use.setText("已领取");
                valueView.setEnabled(false);
            } else {
                use.setText("立即领取");
                valueView.setEnabled(true);
            }
            tvMoney.setText(data.getMoney());
            // Example: maxMoney "100" produces "满100元可用", the minimum spend for this coupon.
            tvPrice.setText("满" + data.getMaxMoney() + "元可用");
            tvTime.setText(data.getEndDate() + "到期");

            // Claims this coupon for the current user; on success it shows a toast and marks the
            // row claimed and disabled, the same state that countNum "1" gives on a reload.
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiUtil.getApi().userReceiveCoupon(SpUtil.getUserId(), data.getId())
                            .compose(RxUtil.bindLifeNoMap(lifeSubject))
                            .subscribe(new BaseObserver(context) {
                                @Override
                                public void receiveResult(Object bean) {
                                    ToastUtil.showShortToast("领取成功");
                                    use.setText("已领取");
                                    valueView.setEnabled(false);
                                }
                            });
                }
            });

            llquanFirst.addView(valueView);
        }
    }
}

/*
 * Shows the coupons that apply to a service and an amount passed in by startMe, split over two
 * tabs. getLayoutId copies the extras into fields, and init builds the adapter, registers the
 * radio listener and requests getCouponCount. When that answers, the result is stored in
 * couponBean and one tab is checked in code, which goes through onCheckedChanged to fill the list.
 * The first tab shows getCoupon with adapter state 1, the second getShopCoupon with state 2.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CouponAdapter;
import com.fenvolix.abroadstudent.bean.CouponBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

public class SelectCouponActivity extends BackActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb1_quan)
    RadioButton radio1Button;
    @BindView(R.id.rb2_quan)
    RadioButton radio2Button;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.rg_quan)
    RadioGroup rgQuan;


    /**
     * Sent as the service id in getCouponCount; it comes from the "id" extra.
     */
    private String serviceId;
    /**
     * Both sent in the coupon request and handed to the adapter through setMoney.
     */
    private String money;

    // 1 selects the second tab once the coupons are loaded, anything else the first
    private int position;

    /**
     * Created in init and refilled wholesale by refreshData on every tab change.
     */
    private CouponAdapter adapter;
    /**
     * Null until getCouponCount answers; onCheckedChanged reads it.
     */
    private CouponBean couponBean;

    public static void startMe(Context context, String id, String money, int position) {
        Intent intent = new Intent(context, SelectCouponActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("money", money);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        serviceId = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        // A missing "position" extra defaults to 0, which opens on the first tab.
        position = getIntent().getIntExtra("position", 0);
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void init() {
        super.init();
        adapter = new CouponAdapter(context, R.layout.itemview_quan);
        adapter.setMoney(money);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The listener has to be attached before the request answers, because the list is only
        // filled when the callback checks a radio button.
        rgQuan.setOnCheckedChangeListener(this);

        ApiUtil.getApi().getCouponCount(SpUtil.getUserId(), money, serviceId).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<CouponBean>(context) {
                    @Override
                    public void receiveResult(CouponBean bean) {
                        // Stored before a button is checked, since checking it runs
                        // onCheckedChanged right away and reads couponBean.
                        couponBean = bean;
                        // Example: startMe(ctx, id, money, 1) opens on the second tab with
                        // getShopCoupon; 0 or any other value opens on the first with getCoupon.
                        if (position == 1) {
                            radio2Button.setChecked(true);
                        } else {
                            radio1Button.setChecked(true);
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb1_quan:
                // The state is set before refreshData so the adapter knows which tab's rows it is
                // drawing.
                adapter.setState(1);
                adapter.refreshData(couponBean.getCoupon());
                break;
            case R.id.rb2_quan:
                adapter.setState(2);
                adapter.refreshData(couponBean.getShopCoupon());
                break;
        }
    }
}

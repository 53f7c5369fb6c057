/*
 * Dialog that lists up to three coupons and lets the user close it or claim all coupons. The
 * constructor binds the views and prepares the inflater, so setQuanData can be called right after
 * construction. Both buttons dismiss the dialog at once. Confirm starts a request whose success
 * handler stores status "1", shows a toast and posts RefreshQuanEvent. Close stores the same
 * status, but only for a logged-in user.
 */
package com.fenvolix.abroadstudent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xuexiang.xaop.annotation.Intercept;
import com.fenvolix.abroadstudent.App;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.QuanData;
import com.fenvolix.abroadstudent.event.RefreshQuanEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CouponDialog extends Dialog {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private Context context;
    private LayoutInflater inflater;

    /**
     * These are format patterns: the first takes the coupon's max money, and the second takes its
     * start and end dates.
     */
    private String TIP = "满%s使用";
    private String TIP1 = "%s至%s";

    public CouponDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        initViews();
    }

    /**
     * Appends one row per coupon for at most the first three items; earlier rows are not removed,
     * and an empty list adds nothing. With no scheduler, fromIterable emits synchronously on the
     * caller's thread, which must be the UI thread because rows are added to views.
     */
    public void setQuanData(List<QuanData> quanlist) {
        Observable.fromIterable(quanlist)
                .take(3)
                .subscribe(new Consumer<QuanData>() {
                    @Override
                    public void accept(QuanData data) throws Exception {
                        View view = inflater.inflate(R.layout.item_coupon2, llContainer, false);
                        TextView tv_price = view.findViewById(R.id.tv_price);
                        TextView tv_condition = view.findViewById(R.id.tv_condition);
                        TextView tv_date = view.findViewById(R.id.tv_date);
                        tv_price.setText(data.getMoney());
                        tv_condition.setText(String.format(TIP, data.getMaxMoney()));
                        tv_date.setText(String.format(TIP1, data.getStartDate(), data.getEndDate()));
                        llContainer.addView(view);
                    }
                });


    }

    private void initViews() {
        // The content view must be set before ButterKnife.bind, which looks up llContainer and the
        // click targets inside it.
        setContentView(R.layout.dialog_coupon);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(context);

    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (((App) App.getAppInstance()).isLogin()) {
                    SpUtil.putValue("status", "1");
                }
                break;
            case R.id.tv_confirm:
                takeQuan();
                break;
        }
        // Runs for both buttons, so the dialog closes without waiting for the claim request to
        // finish.
        dismiss();
    }

    /***
     * 领取优惠券
     */
    @Intercept(1)
    private void takeQuan() {
        ApiUtil.getApi()
                .userReceiveAllCoupon(SpUtil.getUserId())
                .compose(RxUtil.io_mainWithoutLife())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object result) {
                        SpUtil.putValue("status", "1");
                        ToastUtil.showShortToast("已领取");
                        RxBusUtil.postEvent(new RefreshQuanEvent());
                    }
                });
    }


}

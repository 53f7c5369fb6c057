/*
 * Shows the user's balance and the list of balance entries. The balance text comes from the
 * locally stored "money" value. The list is fetched by user id and turned by MapToListFunction
 * into the list the base class displays. Pull-to-refresh and load-more are both off, so the list
 * reloads only when an UpdateMoneyEvent arrives on the bus. The icon opens CommonWebActivity on
 * WebUrl.TIXAN, and the other button opens PullMoneyActivity.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.MoneyAdapter;
import com.fenvolix.abroadstudent.api.MapToListFunction;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.MoneyBean;
import com.fenvolix.abroadstudent.event.UpdateMoneyEvent;
import com.fenvolix.abroadstudent.ui.main.CommonWebActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.MoneyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class MoneyActivity extends BaseListActivity<MoneyBean.BalanceListBean, MoneyAdapter> {
    @BindView(R.id.tvyue_money)
    TextView tvyueMoney;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MoneyActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        // With both gestures disabled, the only way the list changes after loading is through
        // refreshUi.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        RxBusUtil.register(this);
        // The balance is read from SpUtil once at startup. An UpdateMoneyEvent reloads the list
        // but leaves this text unchanged.
        MoneyUtil.setRmbHou(tvyueMoney, SpUtil.getValue("money"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUi(UpdateMoneyEvent event) {
        refreshList();
    }

    @Override
    protected Observable<HttpResult<List<MoneyBean.BalanceListBean>>> getApi(int page) {
        // The page argument is unused: each call requests the stored user's whole balance record
        // and maps it to its list.
        return ApiUtil.getApi()
                .getBalanceByUserId(SpUtil.getUserId())
                .map(new MapToListFunction<>());
    }

    @OnClick({R.id.iv_right, R.id.tvgo_money})
    public void onClick(View view) {
        // The ids are the two views wired in MoneyActivity_ViewBinding, and any other id falls
        // through without action.
        switch (view.getId()) {
            case R.id.iv_right:
                CommonWebActivity.startMe(context, "提现说明", WebUrl.TIXAN);
                break;

            case R.id.tvgo_money:
                PullMoneyActivity.startMe(context);
                break;
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemview_money;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money;
    }
}

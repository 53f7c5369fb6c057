/*
 * Shopping cart screen that lists the user's cart items through the shared list base class. The
 * list is fetched again each time the screen resumes, with pull-to-refresh and paging turned off.
 * The action bar's right-hand text deletes every listed item in one call, then reloads.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ShopCarAdapter;
import com.fenvolix.abroadstudent.bean.ShopCarBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 购物车
 **/

public class ShopCarActivity extends BaseListActivity<ShopCarBean, ShopCarAdapter> {


    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ShopCarActivity.class));
    }

    @Override
    protected void init() {
        // Set before super.init so the base class sees it during setup; loading is left to
        // onResume instead.
        isLoadData = false;
        super.init();
        refreshLayout.setEnableRefresh(false).setEnableLoadmore(false);
    }

    @Override
    protected Observable<HttpResult<List<ShopCarBean>>> getApi(int page) {
        // The page argument is ignored: the whole cart comes back in one call, which matches
        // load-more being disabled.
        return ApiUtil.getApi().getCarByUserId(SpUtil.getUserId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    private void clearCar() {
        // Builds a comma-separated id list from what the adapter currently shows, e.g. ids 3 and 7
        // give "3,7,", and the trailing comma is cut to "3,7". The empty check comes first because
        // with no items the substring end index would be -1.
        List<ShopCarBean> carBeans = adapter.getDataList();
        if (carBeans == null || carBeans.size() <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < carBeans.size(); i++) {
            sb.append(carBeans.get(i).getId() + ",");
        }
        String ids = sb.substring(0, sb.toString().length() - 1);
        // bindLifeNoMap keeps the whole HttpResult, so the server's message can be shown as the
        // toast.
        ApiUtil.getApi().delCar(ids).compose(RxUtil.<HttpResult>bindLifeNoMap(lifeSubject))
                .subscribe(new BaseObserver<HttpResult>(context) {
                    @Override
                    public void receiveResult(HttpResult result) {
                        ToastUtil.showShortToast(result.getMsg());
                        refreshList();
                    }
                });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemview_shopcar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @OnClick(R.id.tv_action_bar_right_text)
    public void onClick() {
        clearCar();
    }
}

/*
 * Third shop tab: a review list with four counters. getApi fetches the shop's evaluations in one
 * request, fills the adapter with its rows and the counters with the per-category numbers, and
 * returns null instead of a paged source.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindViews;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ServiceCommentAdapter;
import com.fenvolix.abroadstudent.bean.ShopEvaluationBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

public class ShopThirdFragment extends BaseListFragment<ShopEvaluationBean.EvaluationListBean, ServiceCommentAdapter> {

    /**
     * Index 0 shows the total and indices 1 to 3 take eNum in order, so eNum can have at most
     * three entries.
     */
    @BindViews({R.id.num_all, R.id.num_good, R.id.num_center, R.id.num_poor})
    List<TextView> textViews;

    private String id;

    public ShopThirdFragment() {
    }

    public ShopThirdFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_third;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_service_comment;
    }

    @Override
    protected Observable<HttpResult<List<ShopEvaluationBean.EvaluationListBean>>> getApi(int index) {
        // The shop id is read again from the "id" argument on every call; index is unused, so each
        // call loads the same reviews.
        id = getArguments().getString("id");
        ApiUtil.getApi().getEvaluationByShopId(id)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<ShopEvaluationBean>(context) {
                    @Override
                    public void receiveResult(ShopEvaluationBean shopEvaluationBean) {
                        adapter.refreshData(shopEvaluationBean.getRows());
                        List<ShopEvaluationBean.ENumBean> eNum = shopEvaluationBean.geteNum();
                        int allNum = 0;
                        // Sums each category's count into the total. Example: numbers "5", "2",
                        // "1" show 5, 2 and 1 in views 1 to 3 and 8 in view 0.
                        for (int i = 0; i < eNum.size(); i++) {
                            ShopEvaluationBean.ENumBean bean = eNum.get(i);
                            allNum += Integer.parseInt(bean.getNumber());
                            textViews.get(i + 1).setText(bean.getNumber());
                        }
                        textViews.get(0).setText(String.valueOf(allNum));
                    }
                });
        return null;
    }
}

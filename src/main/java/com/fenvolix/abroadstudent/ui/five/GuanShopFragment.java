/*
 * Lists the shops the user follows, using BaseListFragment for loading and GuanAdapter for rows.
 * init makes this fragment the adapter's cancel listener and turns off load-more. getApi ignores
 * the page and fetches the list by user id. onCancel removes one follow through delAttention and
 * then reloads the list from the server.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.FollowAdapter;
import com.fenvolix.abroadstudent.adapter.GuanAdapter;
import com.fenvolix.abroadstudent.bean.GuanBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * The followed shops: a row opens the shop, its cancel button unfollows it.
 */
public class GuanShopFragment extends BaseListFragment<GuanBean, GuanAdapter> implements FollowAdapter.CancelListener {

    @Override
    protected void init(View view) {
        super.init(view);
        // Set after super.init(view) because the adapter field is only used once the base has run.
        adapter.setListener(this);
        // The list comes back whole.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_guan;
    }

    @Override
    protected Observable<HttpResult<List<GuanBean>>> getApi(int page) {
        // The page argument is ignored, so every request returns the same full list; a load-more
        // would fetch duplicates.
        return ApiUtil.getApi().getAttentionByUserId(SpUtil.getUserId());
    }

    /** id is the follow record's id. */
    @Override
    public void onCancel(String id) {
        // Sends the user id together with the row's id; on success refreshList reloads the list
        // instead of removing the row locally.
        ApiUtil.getApi().delAttention(SpUtil.getUserId(), id)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        refreshList();
                    }
                });
    }
}

package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.FollowAdapter;
import com.fenvolix.abroadstudent.adapter.GuanAdapter;
import com.fenvolix.abroadstudent.bean.GuanBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * "我的关注": the shops the user follows; a row opens the shop, its cancel button unfollows it.
 */
public class GuanActivity extends BaseListActivity<GuanBean, GuanAdapter> implements FollowAdapter.CancelListener {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, GuanActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guan;
    }

    @Override
    protected void init() {
        super.init();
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
        return ApiUtil.getApi().getAttentionByUserId(SpUtil.getUserId());
    }

    /** id is the follow record's id. */
    @Override
    public void onCancel(String id) {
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

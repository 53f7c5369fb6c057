/*
 * Lists friends for one tab, choosing the request by type and passing the same type to
 * FriendAdapter. Refresh and load-more are both off, so the list loads once.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.FriendAdapter;
import com.fenvolix.abroadstudent.bean.FriendBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class MyFriendFragment extends BaseListFragment<FriendBean, FriendAdapter> {

    /**
     * Set by the hosting activity. It must be in place before setAdapterWrapper and getApi run, or
     * it stays null.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setAdapterWrapper() {
        super.setAdapterWrapper();
        // The adapter receives the type after the base wrapper setup, so it gets whatever setType
        // stored by then.
        adapter.setType(type);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected Observable<HttpResult<List<FriendBean>>> getApi(int page) {
        // Example: type "0" calls getUserShop. Type "1", or null if setType never ran, calls
        // getListUser.
        if ("0".equals(type)) {
            return ApiUtil.getApi().getUserShop(SpUtil.getUserId());
        }
        return ApiUtil.getApi().getListUser(SpUtil.getUserId());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemview_friend;
    }
}

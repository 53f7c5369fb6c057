/*
 * Lists the users the current user follows, with AttentionUserAdapter rows built from the same
 * item_guan layout as the shop list. init makes this fragment the adapter's cancel listener and
 * turns off load-more. getApi fetches every followed user through followUser. onCancel calls
 * cancelFollow and reloads the list once the call succeeds.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.view.View;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.AttentionUserAdapter;
import com.fenvolix.abroadstudent.adapter.FollowAdapter;
import com.fenvolix.abroadstudent.bean.FriendBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * The followed users: a row opens a chat, its cancel button unfollows the user.
 */
public class GuanUserFragment extends BaseListFragment<FriendBean, AttentionUserAdapter> implements FollowAdapter.CancelListener {

    @Override
    protected void init(View view) {
        super.init(view);
        // The adapter calls onCancel on this fragment when a row's cancel button is tapped.
        adapter.setListener(this);
        // The list comes back whole.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_guan;
    }

    @Override
    protected Observable<HttpResult<List<FriendBean>>> getApi(int page) {
        // The page argument is unused; the whole list comes from the one followUser call.
        return ApiUtil.getApi().followUser(SpUtil.getUserId());
    }

    /** id is the followed user's id; followed users are ordinary users (byId "0"). */
    @Override
    public void onCancel(String id) {
        // Argument order is user id, followed user's id, then the type flag.
        ApiUtil.getApi().cancelFollow(SpUtil.getUserId(), id, "0")
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void receiveResult(Object o) {
                        // The list is reloaded from the server, so the unfollowed row disappears
                        // only after the request succeeds.
                        refreshList();
                    }
                });
    }
}

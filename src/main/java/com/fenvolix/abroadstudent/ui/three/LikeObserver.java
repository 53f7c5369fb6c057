/*
 * Handles the result of CircleListFragment.doGood. It flips the bean's like flag and asks the
 * fragment's adapter to rebind just that row.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.content.Context;

import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.common.base.BaseObserver;

class LikeObserver extends BaseObserver {

    //点赞

    final CircleListFragment fragment;
    final CircleBean bean;
    final int position;

    LikeObserver(CircleListFragment fragment, Context context, boolean animate, CircleBean bean, int position) {
        super(context, animate);
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void receiveResult(Object data) {
        // "1" becomes "0", and any other value, null included, becomes "1".
        if ("1".equals(bean.getLike())) {
            bean.setLike("0");
        } else {
            bean.setLike("1");
        }
        // "like" is passed as the change payload, which RecyclerView hands to the adapter's bind
        // call for that position.
        fragment.adapter.notifyItemChanged(position, "like");
    }

}

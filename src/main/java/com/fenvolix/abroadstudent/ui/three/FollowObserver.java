/*
 * Handles the result of CircleListFragment.doAttention. It flips the bean's follow flag and asks
 * the fragment's adapter to rebind just that row.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.content.Context;

import com.fenvolix.abroadstudent.bean.CircleBean;
import com.fenvolix.common.base.BaseObserver;

class FollowObserver extends BaseObserver {

    //关注

    final CircleListFragment fragment;
    final CircleBean bean;
    final int position;

    FollowObserver(CircleListFragment fragment, Context context, boolean animate, CircleBean bean, int position) {
        super(context, animate);
        this.fragment = fragment;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void receiveResult(Object data) {
        // "1" becomes "0", and any other value, null included, becomes "1".
        if ("1".equals(bean.getFollow())) {
            bean.setFollow("0");
        } else {
            bean.setFollow("1");
        }
        // "flow" is passed as the change payload, which RecyclerView hands to the adapter's bind
        // call for that position.
        fragment.adapter.notifyItemChanged(position, "flow");
    }

}

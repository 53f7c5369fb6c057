/*
 * Binds a list of circle comments under a header row, each with its nested replies inflated into a
 * container, and lets the signed-in user delete their own comments and replies. Top-level
 * deletions go through OnChildClick, which removes the row locally once the request succeeds.
 * Reply deletions go through one shared click listener that reads the reply from the view tag and
 * asks the hosting CircleDetailActivity to reload the whole list. Row taps are forwarded to an
 * optional ReplyListener.
 */
package com.fenvolix.abroadstudent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.CircleCommentBean;
import com.fenvolix.abroadstudent.ui.three.CircleDetailActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseHeaderAdapter;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.ViewHolder;
import com.fenvolix.common.util.GlideUtil;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.List;

public class CircleCommentAdapter extends BaseHeaderAdapter<CircleCommentBean> implements ViewHolder.ViewClickListener {

    /**
     * Optional; when null, row taps are ignored.
     */
    private ReplyListener listener;

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    public CircleCommentAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * One instance serves every reply's delete icon, because the reply it acts on is carried in
     * the icon's tag rather than in the listener.
     */
    private final DeleteSubCommentListener deleteSubCommentListener = new DeleteSubCommentListener();

    @Override
    public void onBind(CircleCommentBean bean, ViewHolder holder, int position) {
        holder.setCircleImage(R.id.iv_header, bean.getHeadImg());
        holder.setText(R.id.tv_name, bean.getNickname());
        holder.setText(R.id.tv_date, bean.getCreateDate());
        holder.setText(R.id.tv_content, bean.getContent());

        View iv_delete_all = holder.getView(R.id.iv_delete_all);
        // The delete icon is shown only when the comment's user id matches the id stored by
        // SpUtil, so users see it only on their own comments.
        if (bean.getUserId().equals(SpUtil.getUserId())) {
            iv_delete_all.setVisibility(View.VISIBLE);
        } else {
            iv_delete_all.setVisibility(View.GONE);
        }

        LinearLayout ll_container = holder.getView(R.id.ll_container);
        List<CircleCommentBean> secondList = bean.getSecondList();
        // Views are recycled, so replies inflated for an earlier binding are cleared first;
        // without this, replies from other comments would pile up in the container.
        ll_container.removeAllViews();
        for (int i = 0; i < secondList.size(); i++) {
            CircleCommentBean commentSubBean = secondList.get(i);
            // Inflated with attachToRoot false so the container's layout params are applied, then
            // added explicitly at the end of the loop.
            View childView = inflater.inflate(R.layout.item_comment_sub, ll_container, false);

            TextView tv_name = childView.findViewById(R.id.tv_name);
            TextView tv_date = childView.findViewById(R.id.tv_date);
            TextView tv_content = childView.findViewById(R.id.tv_content);

            ImageView iv_header = childView.findViewById(R.id.iv_header);
            ImageView iv_delete_sub = childView.findViewById(R.id.iv_delete_sub);


            if (commentSubBean.getUserId().equals(SpUtil.getUserId())) {
                iv_delete_sub.setVisibility(View.VISIBLE);
            } else {
                iv_delete_sub.setVisibility(View.GONE);
            }

            // The tag links the icon to its reply, so the shared listener knows which id to
            // delete.
            iv_delete_sub.setTag(commentSubBean);
            iv_delete_sub.setOnClickListener(deleteSubCommentListener);

            GlideUtil.showCircleImg(commentSubBean.getHeadImg(), iv_header);
            tv_name.setText(commentSubBean.getNickname());
            tv_date.setText(commentSubBean.getCreateDate());
            tv_content.setText(commentSubBean.getContent());
            ll_container.addView(childView);

        }
    }

    /**
     * Deletes the reply stored in the clicked view's tag and, on success, has the host activity
     * reload; context must be a CircleDetailActivity or the cast throws ClassCastException.
     */
    private class DeleteSubCommentListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final CircleCommentBean tag = (CircleCommentBean) v.getTag();
            ApiUtil.getApi().delCommentDynamic(tag.getId())
                    .compose(RxUtil.io_mainWithoutLife())
                    .subscribe(new BaseObserver(context, false) {
                        @Override
                        public void receiveResult(Object o) {
                            ((CircleDetailActivity) context).refreshList();
                        }
                    });
        }
    }

    /**
     * Row taps go to OnItemClick and taps on the top-level delete icon go to OnChildClick.
     */
    @Override
    protected void setViewClickListener(ViewHolder holder) {
        super.setViewClickListener(holder);
        holder.setItemClickListener(this);
        holder.setChildViewClickListener(R.id.iv_delete_all, this);
    }

    /**
     * Sends a delete for the tapped top-level comment and, on success, removes only that row
     * locally instead of reloading the list.
     */
    @Override
    public void OnChildClick(View v, final int position) {
        final CircleCommentBean circleCommentBean = getItemBean(position);
        ApiUtil.getApi().delCommentDynamic(circleCommentBean.getId())
                .compose(RxUtil.io_mainWithoutLife())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void receiveResult(Object o) {
                        LogUtil.d("OnChildClick:" + position);

                        // The comment is looked up again, since rows may have changed before the
                        // request returned; the adapter position includes the header row, so it is
                        // data index + 1.
                        int at = data.indexOf(circleCommentBean);
                        // A -1 from indexOf means the comment is already gone, so nothing is
                        // removed or notified.
                        if (at >= 0) {
                            data.remove(at);
                            notifyItemRemoved(at + 1);
                        }
                    }
                });

    }

    /**
     * Hands the tapped comment and the adapter position to the listener, if one is set.
     */
    @Override
    public void OnItemClick(View v, int position) {
        if (listener == null)
            return;
        listener.onReply(getItemBean(position), position);
    }

    /**
     * Callback for a tap on a comment row.
     */
    public interface ReplyListener {
        void onReply(CircleCommentBean bean, int position);
    }
}

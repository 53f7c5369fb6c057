// Replacement for com.lcodecore.tkrefreshlayout (not served by any registry): only the members this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout around one scrolling child (a RecyclerView) with pull down to refresh and pull up to
 * load more. The header shows above the child while refreshing, the footer below it while loading.
 * The setters return this layout so that they can be chained.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /** Implemented by header and footer views that show the state as text. */
    public interface StateView {
        int IDLE = 0;
        int PULLING = 1;
        int RELEASE = 2;
        int LOADING = 3;

        void onState(int state);
    }

    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final int threshold;
    private float downY;
    private float dragY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public TwinklingRefreshLayout setHeaderView(View header) {
        headerView = replace(headerView, header, Gravity.TOP);
        return this;
    }

    public TwinklingRefreshLayout setBottomView(View bottom) {
        bottomView = replace(bottomView, bottom, Gravity.BOTTOM);
        return this;
    }

    public TwinklingRefreshLayout setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
        return this;
    }

    public TwinklingRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public TwinklingRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** When on, reaching the end of the list loads more without a pull. */
    public TwinklingRefreshLayout setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
        View target = getTarget();
        if (target != null)
            target.setOnScrollChangeListener(auto ? (v, x, y, ox, oy) -> {
                if (y != oy && !v.canScrollVertically(1))
                    startLoadMore();
            } : null);
        return this;
    }

    /** Shows the header and calls onRefresh, as a completed pull down does. */
    public void startRefresh() {
        if (!enableRefresh || refreshing || loading)
            return;
        refreshing = true;
        show(headerView, StateView.LOADING);
        moveTarget(headerHeight());
        if (listener != null)
            listener.onRefresh(this);
    }

    /** Shows the footer and calls onLoadMore, as a completed pull up does. */
    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loading)
            return;
        loading = true;
        show(bottomView, StateView.LOADING);
        if (listener != null)
            listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        boolean was = refreshing;
        refreshing = false;
        show(headerView, StateView.IDLE);
        moveTarget(0);
        if (was && listener != null)
            listener.onFinishRefresh();
    }

    public void finishLoadmore() {
        boolean was = loading;
        loading = false;
        show(bottomView, StateView.IDLE);
        if (was && listener != null)
            listener.onFinishLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached when no child takes the touch (an empty list): keep the gesture.
        if (!dragging)
            return detectDrag(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragY = ev.getY() - downY;
                if (dragY > 0) {
                    show(headerView, dragY > threshold ? StateView.RELEASE : StateView.PULLING);
                    moveTarget(dragY / 2);
                } else {
                    show(bottomView, -dragY > threshold ? StateView.RELEASE : StateView.PULLING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dragY > threshold) {
                    startRefresh();
                } else if (-dragY > threshold) {
                    startLoadMore();
                } else {
                    show(headerView, StateView.IDLE);
                    show(bottomView, StateView.IDLE);
                    moveTarget(0);
                }
                dragY = 0;
                break;
        }
        return true;
    }

    /**
     * A pull starts when the finger moves down while the child is at its top (refresh) or up while
     * it is at its end (load more).
     */
    private boolean detectDrag(MotionEvent ev) {
        if (refreshing || loading)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View target = getTarget();
                boolean atTop = target == null || !target.canScrollVertically(-1);
                boolean atEnd = target == null || !target.canScrollVertically(1);
                if ((dy > touchSlop && enableRefresh && atTop) || (dy < -touchSlop && enableLoadmore && atEnd))
                    dragging = true;
                break;
        }
        return dragging;
    }

    /** The scrolling child: the first child that is neither header nor footer. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView)
                return child;
        }
        return null;
    }

    private View replace(View old, View view, int gravity) {
        if (old != null)
            removeView(old);
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    private void show(View view, int state) {
        if (view == null)
            return;
        view.setVisibility(state == StateView.IDLE ? GONE : VISIBLE);
        view.bringToFront();
        if (view instanceof StateView)
            ((StateView) view).onState(state);
    }

    private int headerHeight() {
        return headerView == null ? 0 : Math.max(headerView.getHeight(), threshold);
    }

    private void moveTarget(float y) {
        View target = getTarget();
        if (target != null)
            target.setTranslationY(y);
    }
}

package com.fenvolix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvolix.common.util.RxUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment base: inflates getViewId(), binds the ButterKnife views, then calls init(view).
 * onVisible() runs each time the fragment becomes visible to the user (resumed, current page of
 * a ViewPager, not hidden). Requests composed with lifeSubject stop when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected final BehaviorSubject<RxUtil.LifeEvent> lifeSubject = BehaviorSubject.create();
    protected View mRootView;
    /** True while the fragment is shown to the user. */
    protected boolean isVisible;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, so context is null before the fragment is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mRootView = inflater.inflate(getViewId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Emitted for every new view, so after DESTROY a recreated view emits CREATE again on the
        // same subject.
        lifeSubject.onNext(RxUtil.LifeEvent.CREATE);
        init(mRootView);
        return mRootView;
    }

    protected abstract int getViewId();

    protected abstract void init(View view);

    /** Called each time the fragment becomes visible; does nothing by default. */
    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared directly: onVisible() only reports becoming visible, so pausing needs no
        // callback.
        isVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May run before the view exists; updateVisible() then stays false because mRootView is
        // null.
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        // All four must hold; any change of lifecycle, pager page or hidden state rechecks them.
        boolean visible = mRootView != null && isResumed() && getUserVisibleHint() && !isHidden();
        // Only a change from invisible to visible calls onVisible(), so repeated calls in the same
        // state do nothing.
        if (visible == isVisible)
            return;
        isVisible = visible;
        if (visible)
            onVisible();
    }

    @Override
    public void onDestroyView() {
        lifeSubject.onNext(RxUtil.LifeEvent.DESTROY);
        // Reset so the first resume of the next view calls onVisible() again.
        isVisible = false;
        if (unbinder != null)
            unbinder.unbind();
        // Nulled so updateVisible() reports invisible until a new view is created.
        mRootView = null;
        super.onDestroyView();
    }
}

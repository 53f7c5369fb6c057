package com.fenvolix.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvolix.common.util.RxUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity base: sets the layout of getLayoutId(), binds the ButterKnife views, then calls init().
 * Requests composed with lifeSubject stop when the activity is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected final BehaviorSubject<RxUtil.LifeEvent> lifeSubject = BehaviorSubject.create();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView and init(), so subclasses can use context in both.
        context = this;
        // The subject already holds CREATE when init() runs, so requests composed in init()
        // subscribe after it.
        lifeSubject.onNext(RxUtil.LifeEvent.CREATE);
        // getLayoutId() is called once: subclasses read their intent or register on the bus there.
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks the views up in the content
        // view just set.
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onDestroy() {
        // DESTROY goes out before unbinding and super.onDestroy(), so requests composed with
        // lifeSubject stop while the views still exist.
        lifeSubject.onNext(RxUtil.LifeEvent.DESTROY);
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }
}

package com.fenvolix.abroadstudent.base;

import android.view.View;

import com.fenvolix.common.base.BaseActivity;

import java.lang.reflect.ParameterizedType;

/**
 * Activity whose layout is a data-binding layout: the content view set from getLayoutId() is bound
 * to B (the generated binding class named as the type argument) before ButterKnife and init() run.
 */
public abstract class BaseBindingActivity<B> extends BaseActivity {

    protected B viewDataBinding;

    @Override
    public void setContentView(int layoutResID) {
        // Inflating here rather than by id means the view placed on screen is the same one that
        // gets bound.
        View root = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(root);
        viewDataBinding = bind(root);
    }

    /**
     * Calls the generated class's static bind(View).
     */
    @SuppressWarnings("unchecked")
    private B bind(View root) {
        // B is read from the direct superclass only: a class that extends a subclass of this one
        // without type arguments fails here with a ClassCastException.
        Class<?> cls = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (B) cls.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            // Left unchecked so setContentView keeps its signature.
            throw new IllegalStateException(e);
        }
    }
}

package com.fenvolix.common.base;

import android.view.View;

import com.fenvolix.common.R;

/**
 * An activity whose layout has a back view (R.id.iv_left) that closes it.
 */
public abstract class BackActivity extends BaseActivity {

    @Override
    protected void init() {
        // Subclasses call super.init() to keep this; a layout without R.id.iv_left gets no back
        // handling.
        View back = findViewById(R.id.iv_left);
        if (back != null)
            back.setOnClickListener(v -> finish());
    }
}

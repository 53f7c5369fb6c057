package com.fenvolix.abroadstudent.ui.main;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BackActivity;

/**
 * All topics, opened from "more" on the hot-topic banner of the forum: the topic browser of the
 * circle tab (HuatiFragment) on a page of its own.
 */
public class MoreeActtivity extends BackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moree;
    }

    @Override
    protected void init() {
        super.init();
        // The same topic fragment class the circle tab shows, here filling fl_moree.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_moree, new HuatiFragment()).commit();
    }
}

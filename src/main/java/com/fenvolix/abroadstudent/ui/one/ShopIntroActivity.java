/*
 * Full-screen view of a shop's introduction: startMe puts the text in the "intro" extra,
 * getLayoutId reads it, and init writes it into tvIntro.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BackActivity;

public class ShopIntroActivity extends BackActivity {

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    public static void startMe(Context context, String intro) {
        Intent intent = new Intent(context, ShopIntroActivity.class);
        intent.putExtra("intro", intro);
        context.startActivity(intent);
    }

    private String intro;

    @Override
    protected int getLayoutId() {
        // Read together with the layout id, so it is ready when init sets the text.
        intro = getIntent().getStringExtra("intro");
        return R.layout.activity_shop_intro;
    }

    @Override
    protected void init() {
        super.init();
        tvIntro.setText(intro);
    }
}

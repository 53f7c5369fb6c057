/*
 * Switches between two CircleListFragment tabs with a RadioGroup. Each fragment stays in the
 * FragmentManager under a tag equal to its radio button id. On every change, all fragments are
 * hidden, the chosen one is created and added to the fm container on first use, and then shown.
 * Activity results are forwarded to UMShareAPI.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.three.CircleListFragment;
import com.fenvolix.common.base.BackActivity;

public class MyPostActivity extends BackActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg)
    RadioGroup rg;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MyPostActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_post;
    }

    @Override
    protected void init() {
        super.init();
        rg.setOnCheckedChangeListener(this);
        // Calls the listener directly to show the rb1 fragment at start, because setting the
        // listener does not fire it.
        onCheckedChanged(rg, R.id.rb1);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag is the id in decimal, so picking the same button again finds the fragment added
        // earlier instead of creating another.
        String tag = checkedId + "";

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment fragment = fm.findFragmentByTag(tag);

        // Hides every fragment, including the chosen one, which is shown again below.
        for (int i = 0; i < fm.getFragments().size(); i++) {
            transaction.hide(fm.getFragments().get(i));
        }

        if (fragment == null) {
            //不存在
            switch (checkedId) {
                // Example: rb1 builds a list with first type "0" and type "2", and rb2 uses "1"
                // and "1". Both are set before add, so they are in place when the fragment starts.
                case R.id.rb1:
                    fragment = new CircleListFragment();
                    ((CircleListFragment) fragment).setFirstType("0");
                    ((CircleListFragment) fragment).setType("2");
                    break;
                case R.id.rb2:
                    fragment = new CircleListFragment();
                    ((CircleListFragment) fragment).setFirstType("1");
                    ((CircleListFragment) fragment).setType("1");
                    break;

            }
            transaction.add(R.id.fm, fragment, tag);
        }
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish a share or login flow that went through
        // another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

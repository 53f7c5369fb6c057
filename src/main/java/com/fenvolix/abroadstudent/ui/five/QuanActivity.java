/*
 * Lists the user's coupons from getUserCouponList, filtered by type, which the radio group
 * switches between "1" and "2". Pull-to-refresh and load-more are turned off in init, so the list
 * reloads only when a tab change calls refreshList. getApi ignores the page number and always asks
 * for the whole list for the current user and type. Each tab change also sets the adapter state to
 * the same number as the type.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.QuanAdapter;
import com.fenvolix.abroadstudent.bean.QuanBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.Observable;

import java.util.List;

public class QuanActivity extends BaseListActivity<QuanBean, QuanAdapter> implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_quan)
    RadioGroup rgQuan;
    /**
     * Starts at "1", matching the first tab, and is read by getApi on each reload.
     */
    String type = "1";


    public static void startMe(Context context) {
        context.startActivity(new Intent(context, QuanActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        // The listener is attached after super.init, which is also where refreshLayout and adapter
        // come from.
        rgQuan.setOnCheckedChangeListener(this);
    }

    @Override
    protected Observable<HttpResult<List<QuanBean>>> getApi(int page) {
        // page is unused, which matches load-more being disabled in init.
        return ApiUtil.getApi().getUserCouponList(SpUtil.getUserId(), type);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // type is set before refreshList, since the reload reads it through getApi; ids other than
        // the two tabs are ignored.
        switch (checkedId) {
            case R.id.rb1_quan:
                type = "1";
                adapter.setState(1);
                refreshList();
                break;
            case R.id.rb2_quan:
                type = "2";
                adapter.setState(2);
                refreshList();
                break;
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.itemview_quan;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quan;
    }
}

/*
 * Shows the user's points total and points history. A single request at startup fetches both: the
 * user's points go into tvnum, and the history replaces the adapter's rows. The icon opens
 * CommonWebActivity on WebUrl.JFSM. Nothing reloads the data after startup.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.NumberAdapter;
import com.fenvolix.abroadstudent.api.WebUrl;
import com.fenvolix.abroadstudent.bean.NumberBean;
import com.fenvolix.abroadstudent.ui.main.CommonWebActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MyNumberActivity extends BackActivity {


    @BindView(R.id.tvnum)
    TextView tvnum;
    @BindView(R.id.rl_number)
    RecyclerView rlNumber;
    private NumberAdapter adapter;
    /**
     * Given to the adapter as its starting list, so the list stays empty until getData's result
     * arrives.
     */
    private List<NumberBean.IntegralListBean> beanList = new ArrayList<>();

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MyNumberActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_number;
    }

    @Override
    protected void init() {
        super.init();
        // The adapter and layout manager are attached before getData runs, so the result has a
        // list ready to fill.
        adapter = new NumberAdapter(context, beanList, R.layout.itemview_number);
        rlNumber.setLayoutManager(new LinearLayoutManager(context));
        rlNumber.setAdapter(adapter);
        getData();
    }

    @OnClick(R.id.iv_right)
    public void tell() {
        CommonWebActivity.startMe(context, "积分说明", WebUrl.JFSM);
    }

    private void getData() {
        // One fetch per launch, keyed by the stored user id. Its result holds both the user record
        // and the history list.
        ApiUtil.getApi().getIntegralByUserId(SpUtil.getUserId()).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<NumberBean>(context) {
                    @Override
                    public void receiveResult(NumberBean result) {
                        // The total and the list are updated together in the same callback, so the
                        // two always come from one response.
                        tvnum.setText(result.getUser().getIntegral());
                        adapter.refreshData(result.getIntegralList());
                    }
                });
    }
}

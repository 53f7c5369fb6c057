/*
 * Category picker for group-buy deals. init sets up a three-column grid and loads the top-level
 * types. getLeftData prepends a "热门服务" entry with id "999", and initLeft turns each type into a
 * radio button in the left column. A single LableListener tracks the selected button, updates the
 * title and asks getRightData for the sub-types of that id, which fill the grid. Any CircleEvent
 * on the RxBus closes the screen.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.TuanAdepter;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.widget.MyActionBar;

import java.util.List;

public class TuanClassfication extends BaseActivity {
    @BindView(R.id.mybar)
    MyActionBar mybar;
    @BindView(R.id.llleft_second)
    LinearLayout llleftSecond;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl)
    RecyclerView rl;

    private LayoutInflater inflater;
    private TuanAdepter rightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuanclass;
    }

    public  static void startMe(Context context) {
        context.startActivity(new Intent(context, TuanClassfication.class));
    }


    @Override
    protected void init() {
        // Registration is what lets refreshUI receive CircleEvent; onDestroy removes it.
        RxBusUtil.register(this);
        mybar.setTitleStr("团购");
        mybar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inflater = LayoutInflater.from(context);
        rightAdapter=new TuanAdepter(context,R.layout.itemview_secondright);
        GridLayoutManager manager=new GridLayoutManager(context,3);
        rl.setLayoutManager(manager);
        rl.setAdapter(rightAdapter);
        getLeftData();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUI(CircleEvent event) {
        // TuanActivity also subscribes to CircleEvent and reloads with its category, so this
        // screen only closes.
        finish();
    }

    private void getLeftData() {
        ApiUtil.getApi().findTypeByPId()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<ServiceTypeBean>>(context) {
                    @Override
                    public void receiveResult(List<ServiceTypeBean> list) {
                        ServiceTypeBean serviceTypeBean=new ServiceTypeBean();
                        serviceTypeBean.setName("热门服务");
                        serviceTypeBean.setId("999");
                        // The extra entry goes to index 0, so it is the one selected first.
                        list.add(0,serviceTypeBean);
                        initLeft(list);
                    }
                });
    }

    private void initLeft(List<ServiceTypeBean> list) {
        // Old buttons are removed so that a repeated load does not stack a second set.
        if (llleftSecond != null) {
            llleftSecond.removeAllViews();
        }

        // One listener is shared by all buttons; its radioButton field is what unchecks the
        // previous choice.
        LableListener listener = new LableListener();
        for (int i = 0; i < list.size(); i++) {
            ServiceTypeBean serviceTypeBean = list.get(i);
            final View view = inflater.inflate(R.layout.itemview_secondleft, llleftSecond, false);
            final RadioButton radioButton = view.findViewById(R.id.rb_second);
            radioButton.setText(serviceTypeBean.getName());
            radioButton.setTag(serviceTypeBean.getId());

            radioButton.setOnClickListener(listener);

            // The first button is checked and its click is run by hand, so the grid and title show
            // the first entry's sub-types without a tap.
            if (i == 0) {
                radioButton.setChecked(true);
                listener.onClick(radioButton);
            }

            llleftSecond.addView(view);
        }
    }

    public class LableListener implements View.OnClickListener {
        /**
         * Last selected button; null until the first click.
         */
        private RadioButton radioButton;

        @Override
        public void onClick(View v) {
            if (radioButton != null) {
                //只有当点击的radioButton 和上次的radioButton不一样才让上次的false，
                // 这样就不存在点击两次会消失的问题了
                if (radioButton.getTag().equals(v.getTag())) {
                    return;
                }
                // Only the previous button is unchecked here; the clicked RadioButton checks
                // itself on click.
                radioButton.setChecked(false);
            }
            radioButton = (RadioButton) v;
            tvTitle.setText(radioButton.getText());
            // The tag holds the type id set in initLeft, for example "999" for the prepended
            // entry.
            String tag = (String) radioButton.getTag();
            getRightData(tag);
        }
    }

    private void getRightData(String pId) {
        ApiUtil.getApi().findTypeByPId(pId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<ServiceTypeBean>>(context, false) {
                    @Override
                    public void receiveResult(List<ServiceTypeBean> list) {
                        rightAdapter.refreshData(list);
                    }
                });
    }

}

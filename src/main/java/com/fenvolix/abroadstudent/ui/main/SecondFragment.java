/*
 * Shows a two-pane service catalogue. The left column has one radio button per top-level service
 * type, with a "热门服务" entry placed first. The right side is a three-column grid of the subtypes of
 * the selected type. init sets up the grid and requests the top-level types; initLeft then builds
 * the column and selects the first entry. LableListener turns each selection into a title change
 * and a getRightData request, and the search bar opens the search screen in the ui.one package.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.ServiceRightAdapter;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;

import java.util.List;

public class SecondFragment extends BaseFragment {
    @BindView(R.id.llleft_second)
    LinearLayout llleftSecond;
    @BindView(R.id.rl)
    RecyclerView rl;
    private LayoutInflater inflater;
    private ServiceRightAdapter rightAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getViewId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void init(View view) {
        inflater = LayoutInflater.from(context);
        rightAdapter = new ServiceRightAdapter(context, R.layout.itemview_secondright);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rl.setLayoutManager(manager);
        rl.setAdapter(rightAdapter);
        getLeftData();
    }


    private void getLeftData() {
        ApiUtil.getApi().findTypeByPId()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<ServiceTypeBean>>(context) {
                    @Override
                    public void receiveResult(List<ServiceTypeBean> result) {
                        // A local entry with id "999" is inserted at index 0, so it becomes the
                        // default selection. Its id is sent to findTypeByPId like any other, and
                        // the result list must accept add.
                        ServiceTypeBean typeBean = new ServiceTypeBean();
                        typeBean.setName("热门服务");
                        typeBean.setId("999");
                        result.add(0, typeBean);
                        initLeft(result);
                    }
                });
    }

    private void initLeft(List<ServiceTypeBean> result) {
        if (llleftSecond != null) {
            // Old buttons are cleared first, so a repeated load does not duplicate them.
            llleftSecond.removeAllViews();
        }

        // One listener is shared by every button because it remembers the current selection across
        // all of them.
        LableListener lableListener = new LableListener();
        for (int i = 0; i < result.size(); i++) {
            ServiceTypeBean typeBean = result.get(i);
            View view = inflater.inflate(R.layout.itemview_secondleft, llleftSecond, false);
            RadioButton rb_second = view.findViewById(R.id.rb_second);
            rb_second.setText(typeBean.getName());
            rb_second.setTag(typeBean.getId());
            rb_second.setOnClickListener(lableListener);
            // The first button is checked and its click run directly, so the title and grid fill
            // without a tap.
            if (i == 0) {
                rb_second.setChecked(true);
                lableListener.onClick(rb_second);
            }
            llleftSecond.addView(view);
        }
    }

    /**
     * Keeps the single-choice state itself: each new choice unchecks the previously selected
     * button.
     */
    public class LableListener implements View.OnClickListener {
        private RadioButton radioButton;

        @Override
        public void onClick(View v) {
            if (radioButton != null) {
                // Choosing the entry already selected does nothing and sends no request. Buttons
                // are compared by tag, so two entries with the same type id count as the same
                // selection.
                if (radioButton.getTag().equals(v.getTag())) {
                    return;
                }
                radioButton.setChecked(false);
            }
            radioButton = (RadioButton) v;
            tvTitle.setText(radioButton.getText());
            // The tag set in initLeft is the type id, which getRightData sends as the parent id.
            String itemId = (String) radioButton.getTag();
            getRightData(itemId);
        }

    }

    private void getRightData(String itemId) {
        ApiUtil.getApi().findTypeByPId(itemId)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<ServiceTypeBean>>(context, false) {
                    @Override
                    public void receiveResult(List<ServiceTypeBean> result) {
                        // The grid is replaced with the subtypes returned for this parent.
                        rightAdapter.refreshData(result);
                    }
                });
    }


    @OnClick(R.id.llsearch_second)
    public void onClick() {
        com.fenvolix.abroadstudent.ui.one.SearchActivity.startMe(context);
    }
}

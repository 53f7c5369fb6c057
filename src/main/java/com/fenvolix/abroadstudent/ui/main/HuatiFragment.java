/*
 * Builds a two-level category picker. The left column lists top-level categories fetched with an
 * empty parent id and type "2", and choosing one fetches its children with the same type into the
 * HuatiAdepter list on the right. Both requests pass the stored country and receive the raw
 * response string, which Gson parses into ClassFicationBean. initLeft inflates one radio button
 * per category, tags it with the category id and selects the first one at once, which starts the
 * first child load. LableListener remembers the checked button so it can uncheck it and ignore
 * repeat taps.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lwb.retrofit.RetrofitTask;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.HuatiAdepter;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.util.MyFragementObserver;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HuatiFragment extends BaseFragment {
    @BindView(R.id.llleft_second)
    LinearLayout llleftSecond;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl)
    RecyclerView rl;
    private LayoutInflater inflater;
    private HuatiAdepter huatiAdapter;
    @Override
    protected int getViewId() {
        return R.layout.fragment_diredfood;
    }
    @Override
    protected void init(View view) {
        // This must be set before the category response arrives, because initLeft inflates with
        // it.
        inflater = LayoutInflater.from(context);
        // The request is made before the adapter exists. Its result is observed on the main
        // thread, so it cannot run before init returns and huatiAdapter is set by then.
        classfication("", "2");
        huatiAdapter = new HuatiAdepter(context,R.layout.iteem_huati);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        rl.setLayoutManager(linearLayoutManager);
        rl.setAdapter(huatiAdapter);
    }
    public void classfication(String parentid, String type) {
        RetrofitTask.getInstance().createApi(Api.class).getUrgentType(parentid, type, SpUtil.getValue("country"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(getActivity(), false) {
                    @Override
                    protected void onError(String error) {
                        Log.e("lunboerror", error + "");
                    }

                    @Override
                    protected void onSuccess(String response) {
                        Log.e("ganhuofenlei", response + "");
                        // Copies the data entries one by one. An empty list yields no buttons and
                        // no right-side request.
                        ClassFicationBean bean = new Gson().fromJson(response, ClassFicationBean.class);
                        List<ClassFicationBean.DataBean> beanList = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            beanList.add(bean.getData().get(i));
                        }
                        initLeft(beanList);
                    }
                });
    }
    private void initLeft(List<ClassFicationBean.DataBean> beanList) {
        // This clears buttons left over from an earlier response before new ones are added.
        if (llleftSecond != null) {
            llleftSecond.removeAllViews();
        }
        LableListener lableListener = new LableListener();
        for (int i = 0; i < beanList.size(); i++) {
            ClassFicationBean.DataBean bean = beanList.get(i);
            View view = inflater.inflate(R.layout.itemview_secondleft, llleftSecond, false);

            RadioButton rbSecond = view.findViewById(R.id.rb_second);
            rbSecond.setText(bean.getName());
            rbSecond.setTag(bean.getId());
            rbSecond.setOnClickListener(lableListener);
            // Calling the listener directly for the first item loads its children without a tap.
            if (i == 0) {
                rbSecond.setChecked(true);
                lableListener.onClick(rbSecond);
            }
            llleftSecond.addView(view);
        }
    }
    /**
     * Remembers the last chosen button. Its tag holds the category id as a String, which onClick
     * casts back and passes to getRightData.
     */
    public class LableListener implements View.OnClickListener {
        private RadioButton radioButton;

        @Override
        public void onClick(View view) {
            if (radioButton != null) {
                // Tapping the category that is already selected does nothing, so its children are
                // not requested again.
                if (radioButton.getTag().equals(view.getTag())) {
                    return;
                }
                // The earlier button is unchecked by hand because each button sits in its own
                // inflated item view inside a LinearLayout, not in a RadioGroup.
                radioButton.setChecked(false);
            }
            radioButton = (RadioButton) view;
            tvTitle.setText(radioButton.getText());
            String id = (String) radioButton.getTag();
            Log.e("erjiid", id + "");
            getRightData(id);
        }
    }
    /**
     * Loads the children of the given category id with type "2" and replaces the right list's
     * contents through refreshData.
     */
    public void getRightData(String id) {
        RetrofitTask.getInstance().createApi(Api.class).getUrgentType(id, "2", SpUtil.getValue("country"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(getActivity(), false) {
                    @Override
                    protected void onError(String error) {
                        Log.e("lunboerror", error + "");
                    }
                    @Override
                    protected void onSuccess(String response) {
                        Log.e("youxinxi", response + "");
                        ClassFicationBean bean = new Gson().fromJson(response, ClassFicationBean.class);
                        List<ClassFicationBean.DataBean> beanList = new ArrayList<>();
                        for (int i = 0; i < bean.getData().size(); i++) {
                            beanList.add(bean.getData().get(i));
                        }
                        huatiAdapter.refreshData(beanList);
                    }
                });
    }

}

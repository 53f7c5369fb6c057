/*
 * Shows a two-column category browser: a left column of radio buttons built from one request, and
 * a right-hand list filled by a second request for the chosen category. init starts the top-level
 * request and sets up the list. Its response runs initLeft, which selects the first button and
 * calls LableListener, which in turn calls getRightData. Both requests use the same getUrgentType
 * endpoint with the stored "country" value, the parent id choosing the level, and both deliver
 * results on the main thread.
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
import com.fenvolix.abroadstudent.adapter.DiredAdepter;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.util.MyFragementObserver;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.util.SpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DiredfoodFragment extends BaseFragment {
    @BindView(R.id.llleft_second)
    LinearLayout llleftSecond;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl)
    RecyclerView rl;

    /**
     * Kept from init so initLeft can inflate one row per category into the left column.
     */
    private LayoutInflater inflater;
    private DiredAdepter diredAdepter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_diredfood;
    }

    @Override
    protected void init(View view) {
        inflater = LayoutInflater.from(context);
        // An empty parent id with type "1" asks for the top-level level; the response is delivered
        // on the main thread after init returns, so the adapter set below is already attached when
        // the first category loads its items.
        classfication("", "1");
        diredAdepter = new DiredAdepter(context, R.layout.item_right_ganhuo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rl.setLayoutManager(linearLayoutManager);
        rl.setAdapter(diredAdepter);
    }

    /**
     * Fetches categories for the parent id and type plus the stored "country" value, then rebuilds
     * the left column from the response.
     */
    public void classfication(String parentId, final String type) {
        RetrofitTask.getInstance()
                .createApi(Api.class)
                .getUrgentType(parentId, type, SpUtil.getValue("country"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(getActivity(), false) {
                    @Override
                    protected void onError(String err) {
                        Log.e("lunboerror", err + "");
                    }

                    @Override
                    protected void onSuccess(String result) {
                        Log.e("ganhuofenlei", result + "");
                        ClassFicationBean classFicationBean = new Gson().fromJson(result, ClassFicationBean.class);
                        List<ClassFicationBean.DataBean> list = new ArrayList<>();
                        // Copies the parsed entries into a fresh list, which initLeft then turns
                        // into buttons in the same order.
                        for (int i = 0; i < classFicationBean.getData().size(); i++) {
                            list.add(classFicationBean.getData().get(i));
                        }
                        initLeft(list);
                    }
                });
    }

    private void initLeft(List<ClassFicationBean.DataBean> list) {
        // Clears rows from an earlier response so a repeated call rebuilds the column instead of
        // appending to it.
        if (llleftSecond != null) {
            llleftSecond.removeAllViews();
        }
        // One listener is shared by every button of this build, so its remembered selection covers
        // the whole column and starts empty on each rebuild.
        LableListener lableListener = new LableListener();
        for (int i = 0; i < list.size(); i++) {
            ClassFicationBean.DataBean dataBean = list.get(i);
            View view = inflater.inflate(R.layout.itemview_secondleft, llleftSecond, false);

            RadioButton radioButton = view.findViewById(R.id.rb_second);
            radioButton.setText(dataBean.getName());
            radioButton.setTag(dataBean.getId());
            radioButton.setOnClickListener(lableListener);
            // The first category is checked and its click handler run directly, which sets the
            // title and loads the right-hand list without user input; an empty response leaves
            // both unchanged.
            if (i == 0) {
                radioButton.setChecked(true);
                lableListener.onClick(radioButton);
            }
            llleftSecond.addView(view);
        }
    }

    /**
     * Keeps at most one button checked and loads the right-hand list for the one clicked.
     */
    public class LableListener implements View.OnClickListener {

        private RadioButton radioButton;

        @Override
        public void onClick(View view) {
            // Clicking the already selected category returns early, so the same list is not
            // fetched again; otherwise the previous button is unchecked by hand before the new one
            // takes its place.
            if (radioButton != null) {
                if (radioButton.getTag().equals(view.getTag())) {
                    return;
                }
                radioButton.setChecked(false);
            }

            radioButton = (RadioButton) view;
            tvTitle.setText(radioButton.getText());
            // The tag holds the category id set in initLeft; a category with id "7" leads to
            // getRightData("7").
            String id = (String) radioButton.getTag();
            Log.e("erjiid", id + "");
            getRightData(id);

        }
    }

    /**
     * Loads the right-hand items for one category id, always with type "1", and replaces the
     * adapter contents.
     */
    public void getRightData(String id) {
        // Uses the category id as the parent id, so for id "7" the request is getUrgentType("7",
        // "1", country), returning the entries under that id.
        RetrofitTask.getInstance()
                .createApi(Api.class)
                .getUrgentType(id, "1", SpUtil.getValue("country"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(getActivity(), false) {
                    @Override
                    protected void onError(String err) {
                        Log.e("lunboerror", err + "");
                    }

                    @Override
                    protected void onSuccess(String result) {
                        Log.e("youxinxi", result + "");
                        ClassFicationBean classFicationBean = new Gson().fromJson(result, ClassFicationBean.class);
                        List<ClassFicationBean.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < classFicationBean.getData().size(); i++) {
                            list.add(classFicationBean.getData().get(i));
                        }
                        diredAdepter.refreshData(list);
                    }
                });
    }
}

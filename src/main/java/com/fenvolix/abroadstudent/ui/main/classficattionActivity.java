/*
 * Lets the user pick a category entry and returns it to the caller. On start it requests top-level
 * categories and builds one radio button per entry in a left column. Choosing a button fetches
 * that category's entries, which fill the right-hand list through XuanZeAdepter. Tapping an entry
 * sends it back in the "data" extra with result code 2 and closes the screen. Both requests use
 * the same API call with type "2" and the stored "country" value, differing only in the id.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Intent;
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
import com.fenvolix.abroadstudent.adapter.XuanZeAdepter;
import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.util.MyFragementObserver;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.widget.MyActionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class classficattionActivity extends BaseActivity implements XuanZeAdepter.CircleActionListener{
    @BindView(R.id.titlebar)
    MyActionBar titlebar;
    @BindView(R.id.llleft_second)
    LinearLayout llleftSecond;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private XuanZeAdepter xuanZeAdapter;
    /**
     * Created at the start of init, before any response arrives, because initLeft inflates the
     * left column's buttons with it.
     */
    private LayoutInflater inflater;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classfication;
    }


    @Override
    protected void init() {
        inflater = LayoutInflater.from(context);
        // Called before the adapter exists. This works because the response is delivered on the
        // main thread after init returns, and by then xuanZeAdapter is set.
        classfication("","2");
        xuanZeAdapter = new XuanZeAdepter(context, R.layout.iteem_huati);
        xuanZeAdapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rl.setLayoutManager(linearLayoutManager);
        rl.setAdapter(xuanZeAdapter);

    }



    /**
     * The "data" extra carries the bean's toString text, not the bean itself, so the caller must
     * read that text.
     */
    @Override
    public void onItemClick(ClassFicationBean.DataBean bean) {
        Intent intent = new Intent();
        intent.putExtra("data",bean.toString());
        setResult(2,intent);
        finish();

    }

    /**
     * An empty id asks for the top-level list. Results are observed on the main thread, so
     * onSuccess may touch views directly.
     */
    public void classfication(String id, String type) {
        RetrofitTask.getInstance()
                .createApi(Api.class)
                .getUrgentType(id, type, SpUtil.getValue("country"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(this, false) {


                    @Override
                    protected void onSuccess(String json) {
                        Log.e("ganhuofenlei",""+json);
                        ClassFicationBean classFicationBean = new Gson().fromJson(json,ClassFicationBean.class);
                        List<ClassFicationBean.DataBean> al = new ArrayList<>();
                        // Copies the response's entries one by one into a fresh list that is
                        // handed to initLeft.
                        for(int i=0;i<classFicationBean.getData().size();i++){
                            al.add(classFicationBean.getData().get(i));
                        }
                        initLeft(al);
                    }

                    @Override
                    protected void onError(String json) {
                        Log.e("lunboerror", "" + json);
                    }
                });

    }


    /**
     * Rebuilds the left column from scratch. The first button is checked and its click handler is
     * called directly, so the right-hand list loads for the first category without a tap. With an
     * empty list no button is made and the right list keeps what it held.
     */
    private void initLeft( List<ClassFicationBean.DataBean> typesBean) {
        if (llleftSecond != null) {
            llleftSecond.removeAllViews();
        }
        // One listener is shared by all the buttons, so it can remember which one is selected
        // across them.
        LableListener lableListener = new LableListener();
        for (int i = 0; i < typesBean.size(); i++) {

            ClassFicationBean.DataBean bean = typesBean.get(i);
            // Each button sits in its own inflated row inside a plain LinearLayout, not a
            // RadioGroup, so nothing unchecks the old button automatically; LableListener does
            // that.
            View view = inflater.inflate(R.layout.itemview_secondleft, llleftSecond, false);
            RadioButton rbSecond = view.findViewById(R.id.rb_second);
            rbSecond.setText(bean.getName());
            rbSecond.setTag(bean.getId());
            rbSecond.setOnClickListener(lableListener);
            if (i == 0) {
                rbSecond.setChecked(true);
                lableListener.onClick(rbSecond);
            }
            llleftSecond.addView(view);
        }
    }


    /**
     * Keeps one category button checked. A tap on a different button unchecks the old one, shows
     * the new name in the title text, and requests that category's entries using the id stored in
     * its tag.
     */
    public  class LableListener implements View.OnClickListener {
        private RadioButton radioButton;

        @Override
        public void onClick(View v) {
            if (radioButton != null) {
                // Tapping the button that is already selected does nothing, so its data is not
                // requested again.
                if (radioButton.getTag().equals(v.getTag())) {
                    return;
                }
                radioButton.setChecked(false);
            }
            radioButton = (RadioButton) v;
            tvTitle.setText(radioButton.getText());
            // The tag is the category id set in initLeft.
            String tag = (String)radioButton.getTag();
            Log.e("erjiid",""+tag);
            getRightData(tag);
        }
    }

    /**
     * Fetches the entries under the given category id and replaces the right-hand adapter's
     * contents with them.
     */
    public void getRightData(String id){
        RetrofitTask.getInstance()
                .createApi(Api.class)
                .getUrgentType(id, "2", SpUtil.getValue("country"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyFragementObserver(this, false) {


                    @Override
                    protected void onSuccess(String json) {
                        Log.e("youxinxi",""+json);
                        ClassFicationBean classFicationBean = new Gson().fromJson(json,ClassFicationBean.class);
                        List<ClassFicationBean.DataBean> al= new ArrayList<>();
                        for(int i=0;i<classFicationBean.getData().size();i++){
                            al.add(classFicationBean.getData().get(i));
                        }
                        xuanZeAdapter.refreshData(al);
                    }

                    @Override
                    protected void onError(String json) {
                        Log.e("lunboerror", "" + json);
                    }
                });
    }
}

/*
 * Builds and publishes a post made of the picked images or videos, a topic, a text and an optional
 * service. The topic arrives through the picker's activity result, and the service through an
 * RxBus event that stores the bean as the tag of tvServiceName. On submit the inputs are checked,
 * and uploadImg sends each file with a non-empty path to releaseDynamicImg. It gathers the
 * returned sources into imgTypeBeans, and only when every upload has completed does it send them
 * as JSON with the other fields to releaseDynamic. A successful publish shows a toast, posts a
 * CircleEvent and closes the screen.
 */
package com.fenvolix.abroadstudent.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.internal.FlowLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.adapter.CircleAdapter;
import com.fenvolix.abroadstudent.base.BasePhotoVideoListActivity;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.ImageBean;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxParamUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaBuActivity extends BasePhotoVideoListActivity {
    /**
     * Request code for the topic picker; onActivityResult reads a result only when it carries this
     * code.
     */
    private static final int REQUESTCODE = 1;
    @BindView(R.id.iv_left)
    TextView ivLeft;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.fl_labels)
    FlowLayout flLabels;
    @BindView(R.id.ll_extra)
    LinearLayout llExtra;
    /**
     * Holds the upload results of the current submit; it is emptied when each upload chain
     * subscribes, so a retried submit does not keep entries from an earlier attempt.
     */
    List<CircleAdapter.ImgTypeBean> imgTypeBeans = new ArrayList<>();
    /**
     * Id of the chosen topic; it stays null until the picker returns, and submit refuses to
     * continue while it is empty.
     */
    private String typeid;

    @Override
    protected void init() {

        // Registration lets setService receive ServiceTypeBean events; onDestroy undoes it.
        RxBusUtil.register(this);

        llService.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    /**
     * Called through RxBus; the bean is kept as the view's tag so submit can read its id later
     * without a separate field.
     */
    @Subscribe
    public void setService(ServiceTypeBean bean) {
        tvServiceName.setText(bean.getName());
        tvServiceName.setTag(bean);
    }

    @OnClick({R.id.iv_left, R.id.tv_submit, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Checks run in this order and the first failure shows a toast and returns: at
                // least one media item, then a topic, then non-blank trimmed text.
                String content = etContent.getText().toString().trim();
                if (adapter.getDataList().size() < 1) {
                    ToastUtil.showShortToast("图片不能为空");
                    return;
                }
                if (EmptyUtil.isEmpty(typeid)) {
                    ToastUtil.showShortToast("话题不能为空");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast("文字描述不能为空");
                    return;
                }
                // The tag is null unless setService has run, and in that case no serviceId is
                // sent.
                ServiceTypeBean tag = (ServiceTypeBean) tvServiceName.getTag();
                Map<String, String> map = new HashMap<>();
                map.put("userId", SpUtil.getUserId());
                map.put("byId", "0");
                map.put("typeId", typeid);
                map.put("type", "0");
                map.put("content", content);
                map.put("country", SpUtil.getValue("country"));
                if (tag != null)
                    map.put("serviceId", tag.getId());

                // This call only starts the uploads; the post itself is sent from the upload
                // observer's onComplete.
                uploadImg(adapter.getDataList(), map);      //图片上传
                break;
            case R.id.tv_type:
                Intent intent = new Intent(this, classficattionActivity.class);
                startActivityForResult(intent, REQUESTCODE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabu;
    }


    private class LabelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 with this request carries a topic, as JSON under the "data" extra,
        // which is parsed into a DataBean for its name and id.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            String json = data.getStringExtra("data");
            ClassFicationBean.DataBean topic = new Gson().fromJson(json, ClassFicationBean.DataBean.class);
            tvType.setText(topic.getName());
            typeid = topic.getId();
        }
    }

    /**
     * params is filled in later under the "img" key once every upload has finished. For example,
     * three items where one has an empty path lead to two uploads and a JSON array with two
     * entries.
     */
    private void uploadImg(List<ImageBean> list, Map<String, String> params) {

        Observable.fromIterable(list)
                .filter(new Predicate<ImageBean>() {
                    @Override
                    public boolean test(ImageBean imageBean) throws Exception {
                        LogUtil.d(TAG, "test:" + imageBean.getImgPath());
                        // Items with an empty path are dropped here, so they are neither uploaded
                        // nor counted.
                        return !TextUtils.isEmpty(imageBean.getImgPath());
                    }
                })
                .flatMap(new Function<ImageBean, ObservableSource<CircleAdapter.ImgTypeBean>>() {
                    @Override
                    public ObservableSource<CircleAdapter.ImgTypeBean> apply(final ImageBean imageBean) throws Exception {

                        LogUtil.d(TAG, "apply:" + imageBean.getImgPath());
                        // Each file is posted under the field name "file", and the returned string
                        // becomes the entry's source.
                        return ApiUtil.getApi().releaseDynamicImg(RxParamUtil.get("file", new File(imageBean.getImgPath()))).compose(RxUtil.<String>noIoMain(lifeSubject)).flatMap(new Function<String, ObservableSource<CircleAdapter.ImgTypeBean>>() {
                            @Override
                            public ObservableSource<CircleAdapter.ImgTypeBean> apply(String s) throws Exception {
                                CircleAdapter.ImgTypeBean imgTypeBean = new CircleAdapter.ImgTypeBean();
                                imgTypeBean.setSource(s);
                                LogUtil.d(TAG, "CircleAdapter.ImgTypeBean:" + s);

                                // Marks the entry as "1" for a video and "0" for an image, taken
                                // from the original ImageBean captured by the outer function.
                                imgTypeBean.setType(imageBean.isVideo() ? "1" : "0");
                                return Observable.just(imgTypeBean);
                            }
                        });
                    }

                }).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<CircleAdapter.ImgTypeBean>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Clearing here, before any result arrives, keeps a second submit from
                        // adding to the first one's list.
                        imgTypeBeans.clear();
                        LogUtil.d(TAG, "onSubscribe:" + imgTypeBeans.size());
                    }

                    @Override
                    public void receiveResult(CircleAdapter.ImgTypeBean result) {
                        imgTypeBeans.add(result);
                        LogUtil.d(TAG, "receiveResult:" + result.getSource());
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs only if no upload failed; an error ends the stream
                        // without it, so nothing is published in that case.
                        super.onComplete();
                        LogUtil.d(TAG, "onComplete" + imgTypeBeans.size());

                        // If every path was filtered out, the list is empty and "[]" is sent.
                        params.put("img",new Gson().toJson(imgTypeBeans));

                        ApiUtil.getApi().releaseDynamic(params)
                                .compose(RxUtil.io_main(lifeSubject))
                                .subscribe(new BaseObserver(context,false) {
                                    @Override
                                    public void receiveResult(Object result) {
                                        ToastUtil.showShortToast("发表成功");
                                        // The CircleEvent is posted before finish so RxBus
                                        // subscribers can react to the new post.
                                        RxBusUtil.postEvent(new CircleEvent(""));
                                        finish();
                                    }
                                });
                    }
                });
    }
}

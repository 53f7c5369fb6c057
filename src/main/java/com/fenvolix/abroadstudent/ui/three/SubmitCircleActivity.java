/*
 * Lets the user write a circle post made of images or videos plus text, and publish it. startMe
 * passes a type. Type "0" posts under a topic picked on the classification screen, and any other
 * type posts under one of the label check boxes that are loaded from dynamicType into the flow
 * layout. init also checks the user's real-name status. addOne validates the input and builds the
 * parameter map, then uploadImg uploads each media file and collects the returned sources in
 * imgTypeBeans. Once every upload has finished, it sends them as JSON with releaseDynamic.
 */
package com.fenvolix.abroadstudent.ui.three;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.fenvolix.abroadstudent.bean.CircleTypeBean;
import com.fenvolix.abroadstudent.bean.ClassFicationBean;
import com.fenvolix.abroadstudent.bean.ServiceTypeBean;
import com.fenvolix.abroadstudent.event.CircleEvent;
import com.fenvolix.abroadstudent.ui.main.classficattionActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.EmptyUtil;
import com.fenvolix.abroadstudent.util.RxBusUtil;
import com.fenvolix.common.api.ExceptionHandle;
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

public class SubmitCircleActivity extends BasePhotoVideoListActivity {
    @BindView(R.id.fl_labels)
    FlowLayout flowLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.ll_extra)
    View llExtra;
    @BindView(R.id.ll_service)
    View llService;
    @BindView(R.id.iv_left)
    TextView ivLeft;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_choice)
    TextView tvChoice;//选择国家/分类
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tishi)
    TextView tishi;//提示文字
    /**
     * Id of the topic chosen on the classification screen; it is set only in onActivityResult and
     * required only when circleType is "0".
     */
    private String typeid;
    /**
     * Label check boxes in the order the types arrived, so index i matches data.get(i); addOne
     * relies on this to map preCb back to its type id.
     */
    private List<CheckBox> checkBoxes;
    /**
     * The label that is currently ticked: the first box after loading, then the last one clicked.
     * It stays null until the labels arrive, or for good if the list is empty.
     */
    private CheckBox preCb;
    /**
     * The "type" extra. "0" switches the screen to topic mode, and the value is also sent as the
     * "type" parameter.
     */
    private String circleType;

    public static void startMe(Context context, String type) {
        Intent it = new Intent(context, SubmitCircleActivity.class);
        it.putExtra("type", type);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        // Read here from the extra that startMe sets; init and addOne both branch on it.
        circleType = getIntent().getStringExtra("type");
        return R.layout.activity_submit_circle;
    }

    @Override
    protected void init() {
        super.init();
        RxBusUtil.register(this);
        checkBoxes = new ArrayList<>();

        // Topic mode hides the extra row and hint but keeps the topic chooser; any other type
        // hides the chooser and uses the labels instead.
        if ("0".equals(circleType)) {
            llExtra.setVisibility(View.INVISIBLE);
            tishi.setVisibility(View.GONE);
        } else {
            tvChoice.setVisibility(View.GONE);
        }
        // The service row is hidden in both modes, although its click stays bound to
        // selectService.
        llService.setVisibility(View.GONE);
        // Labels are fetched in both modes, even though only the non-"0" path reads preCb.
        getTypes();
        // 是否能发朋友圈: a user whose real name is not verified goes to 实名认证 instead.
        ApiUtil.getApi().checkUserReal(SpUtil.getUserId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object result) {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        super.onError(e);
                        AuthorityActivity.startMe(context);
                        finish();
                    }
                });
        tvChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择国家、分类
                Intent intent = new Intent(SubmitCircleActivity.this, classficattionActivity.class);
                // Request code 1 is the one onActivityResult matches.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 选择国家/分类
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 is handled; any other result, such as backing out,
        // leaves tvChoice and typeid unchanged.
        if (resultCode == 2 && requestCode == 1) {
            String json = data.getStringExtra("data");
            Gson gson = new Gson();
            // The "data" extra holds a JSON DataBean. Its name is shown on the chooser and its id
            // becomes the topic sent by addOne.
            ClassFicationBean.DataBean topic = gson.fromJson(json, ClassFicationBean.DataBean.class);
            tvChoice.setText(topic.getName());

            typeid = topic.getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops calling setService on a destroyed
        // screen.
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void setService(ServiceTypeBean bean) {
        tvServiceName.setText(bean.getName());
        tvServiceName.setTag(bean);
    }

    @OnClick(R.id.ll_service)
    public void selectService() {
        SelectGoodsActivity.startMe(context);
    }


    private void getTypes() {
        ApiUtil.getApi()
                .dynamicType()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<CircleTypeBean>>(context) {
                    @Override
                    public void receiveResult(final List<CircleTypeBean> data) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        LabelClickListener listener = new LabelClickListener();
                        for (int i = 0; i < data.size(); i++) {
                            CircleTypeBean circleTypeBean = data.get(i);
                            View layout = inflater.inflate(R.layout.item_type, flowLayout, false);
                            CheckBox cb = layout.findViewById(R.id.cb_label);
                            cb.setText(circleTypeBean.getName());
                            cb.setTag(circleTypeBean);
                            // The first label starts ticked and remembered, so a non-"0" post has
                            // a label even if the user never taps one.
                            if (i == 0) {
                                cb.setChecked(true);
                                preCb = cb;
                            }
                            checkBoxes.add(cb);
                            // All boxes share one listener, which keeps a single box ticked.
                            cb.setOnClickListener(listener);
                            flowLayout.addView(layout);
                        }
                    }
                });
    }

    private class LabelClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            // Example: A is ticked and the user taps B, so A is unticked and preCb becomes B.
            // Tapping A again leaves preCb as A.
            if (preCb != null && v != preCb) {
                preCb.setChecked(false);
            }
            preCb = (CheckBox) v;
        }
    }

    private void uploadImg(List<ImageBean> list, Map<String, String> params) {
        // Entries with an empty image path are dropped before upload.
        Observable.fromIterable(list).filter(new Predicate<ImageBean>() {
            @Override
            public boolean test(ImageBean imageBean) throws Exception {
                LogUtil.d(TAG, "test:" + imageBean.getImgPath());
                return !TextUtils.isEmpty(imageBean.getImgPath());
            }
        }).flatMap(new Function<ImageBean, ObservableSource<CircleAdapter.ImgTypeBean>>() {
            @Override
            public ObservableSource<CircleAdapter.ImgTypeBean> apply(final ImageBean imageBean) throws Exception {
                LogUtil.d(TAG, "apply:" + imageBean.getImgPath());
                // Uploads the file as the "file" part; the server answers with a source string.
                return ApiUtil.getApi()
                        .releaseDynamicImg(RxParamUtil.get("file", new File(imageBean.getImgPath())))
                        .compose(RxUtil.noIoMain(lifeSubject))
                        .flatMap(new Function<String, ObservableSource<CircleAdapter.ImgTypeBean>>() {
                            @Override
                            public ObservableSource<CircleAdapter.ImgTypeBean> apply(String s) throws Exception {
                                CircleAdapter.ImgTypeBean bean = new CircleAdapter.ImgTypeBean();
                                bean.setSource(s);
                                LogUtil.d(TAG, "CircleAdapter.ImgTypeBean:" + s);
                                // Videos are tagged "1" and images "0".
                                bean.setType(imageBean.isVideo() ? "1" : "0");
                                return Observable.just(bean);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<CircleAdapter.ImgTypeBean>(context) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Cleared at the start of each run, so beans from an earlier attempt are
                        // not sent again.
                        imgTypeBeans.clear();
                        LogUtil.d(TAG, "onSubscribe:" + imgTypeBeans.size());
                    }

                    @Override
                    public void receiveResult(CircleAdapter.ImgTypeBean bean) {
                        imgTypeBeans.add(bean);
                        LogUtil.d(TAG, "receiveResult:" + bean.getSource());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        LogUtil.d(TAG, "onComplete" + imgTypeBeans.size());
                        // Runs only after every upload has emitted and completed. If one upload
                        // fails, the stream ends in onError and releaseDynamic is never called.
                        params.put("img", new Gson().toJson(imgTypeBeans));
                        ApiUtil.getApi()
                                .releaseDynamic(params)
                                .compose(RxUtil.io_main(lifeSubject))
                                .subscribe(new BaseObserver(context, false) {
                                    @Override
                                    public void receiveResult(Object result) {
                                        ToastUtil.showShortToast("发表成功");
                                        // Posts a CircleEvent on RxBus before closing, so
                                        // subscribers can react to the new post.
                                        RxBusUtil.postEvent(new CircleEvent(""));
                                        finish();
                                    }
                                });
                    }
                });
    }

    /**
     * Filled by uploadImg and serialized into the "img" parameter.
     */
    List<CircleAdapter.ImgTypeBean> imgTypeBeans = new ArrayList<>();
    @OnClick(R.id.tv_submit)
    public void addOne() {
        String content = etContent.getText().toString().trim();
        List<String> typeIds = new ArrayList<>();
        // typeIds stays parallel to checkBoxes, one type id per box in the same order.
        for (int i = 0; i < checkBoxes.size(); i++) {
            CircleTypeBean tag = (CircleTypeBean) checkBoxes.get(i).getTag();
            typeIds.add(tag.getTypeId());
        }

        //图片
        List<ImageBean> dataList = adapter.getDataList();
        // At least one entry besides the add tile, which is always the last item.
        if (dataList.size() < 2) {
            ToastUtil.showShortToast("图片不能为空");
            return;
        }
        // Checks run in a fixed order: media first, then topic or label, then text, and the first
        // failure stops the submit.
        if ("0".equals(circleType)) {
            if (EmptyUtil.isEmpty(typeid)) {
                ToastUtil.showShortToast("话题不能为空");
                return;
            }
        } else if (preCb == null) {
            // The labels have not arrived (or there are none): there is no label to post under.
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast("文字描述不能为空");
            return;
        }

        ServiceTypeBean serviceTypeBean = (ServiceTypeBean) tvServiceName.getTag();
        Map<String, String> params = new HashMap<>();

        params.put("userId", SpUtil.getUserId());
        // byId is always sent as "0".
        params.put("byId", "0");

        // For other types the ticked label's id is sent.
        if (circleType.equals("0")) {
            params.put("typeId", typeid);
        } else {
            // Example: with labels A, B and C and preCb set to B, indexOf gives 1, so
            // typeIds.get(1) is B's type id.
            params.put("typeId", typeIds.get(checkBoxes.indexOf(preCb)));

        }
        params.put("type", circleType);
        params.put("content", content);
        // Country is read from the stored preferences, not from the form.
        params.put("country", SpUtil.getValue("country"));

        // serviceId is added only when setService has stored a bean.
        if (serviceTypeBean != null) {
            params.put("serviceId", serviceTypeBean.getId());
        }
        // The whole list is passed on; uploadImg skips entries whose path is empty.
        uploadImg(dataList, params);


    }

}

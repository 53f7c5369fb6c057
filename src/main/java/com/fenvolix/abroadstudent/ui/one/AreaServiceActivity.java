/*
 * Shows the service shops of one type on a map, next to a list of those services. startMe passes
 * the type id and title as extras, and init passes the type id to the FunctionFragment declared in
 * the layout. That fragment fetches shops and hands them back through onDrawMask. The map fragment
 * is created on the first location result: AMapFragment for inland, GoogleMapFragment otherwise.
 * isInChina records which one was made, so every later cast picks the matching class. drawMasks
 * clears the old markers, gives each shop with a latitude a LatLng and a 100x100 bitmap, then
 * calls drawMarker once per shop.
 */
package com.fenvolix.abroadstudent.ui.one;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.base.BaseLocationActivity;
import com.fenvolix.abroadstudent.bean.ServiceShopBean;
import com.fenvolix.abroadstudent.ui.three.AMapFragment;
import com.fenvolix.abroadstudent.ui.three.GoogleMapFragment;
import com.fenvolix.common.base.GlideApp;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AreaServiceActivity extends BaseLocationActivity implements RadioGroup.OnCheckedChangeListener,
        FunctionFragment.DrawMaskListener {

    @BindView(R.id.tv_action_bar_title)
    TextView tvTitle;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;

    /**
     * Either an AMapFragment or a GoogleMapFragment, set once in initMapFragment and kept for the
     * activity's life; isInChina says which.
     */
    private Fragment targetFragment;
    private FragmentManager manager;
    private FunctionFragment functionFragment;
    /**
     * The latest shop list from FunctionFragment, kept so the map can draw it once the map is
     * created.
     */
    private List<ServiceShopBean> markBeans;
    private String typeId;
    private String title;
    private boolean isInChina;

    public static void startMe(Context context, String typeId, String title) {
        Intent starter = new Intent(context, AreaServiceActivity.class);
        starter.putExtra("type", typeId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        // Reads the two extras that startMe puts; each is null if the activity was started without
        // them.
        typeId = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        return R.layout.activity_area_service;
    }

    @Override
    protected void init() {
        isInit = false;
        tvTitle.setText(title);
        rg.setOnCheckedChangeListener(this);
        manager = getSupportFragmentManager();
        super.init();
        // The fragment comes from the layout under id f, so it is looked up, not created; passing
        // true makes setTypeId also add the stored area id to its query.
        functionFragment = (FunctionFragment) manager.findFragmentById(R.id.f);
        functionFragment.setTypeId(typeId, true);
        functionFragment.setMaskListener(this);
    }

    /**
     * Only the first call creates a map. Later calls just show it again, so the map kind never
     * changes: if the first location is inland, a later non-inland one still shows AMapFragment.
     */
    private void initMapFragment(boolean isInland) {
        FragmentTransaction ft = manager.beginTransaction();
        if (targetFragment == null) {

            if (isInland) {
                isInChina = true;
                targetFragment = new AMapFragment();
            } else {
                isInChina = false;
                targetFragment = new GoogleMapFragment();
            }

            // Shops that arrived before the map existed are drawn 500 ms after the add, on the
            // main thread; if none have arrived yet, drawMasks returns at once on the null list.
            ft.add(R.id.fl_container, targetFragment);
            // 绘制mark
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            drawMasks(markBeans);
                        }
                    });
        }
        // Showing runs on every call because choosing rb_2 hides the fragment without removing it.
        ft.show(targetFragment);
        ft.commit();
    }

    @Override
    protected void setLocation(Location location, boolean isInland) {
        // Only the inland flag is used; the Location itself is ignored here.
        initMapFragment(isInland);
    }

    @Override
    protected void refuseGranted() {
        super.refuseGranted();
        // Checking rb_2 also runs onCheckedChanged, which hides the map if one exists.
        rb2.setChecked(true);
        ToastUtil.showShortToast("请授权相应的权限，否则无法使用此功能");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_1 starts the location request, whose result arrives in setLocation; rb_2 hides the
        // map but keeps it, so its markers stay for the next rb_1.
        switch (checkedId) {
            case R.id.rb_1:
                initInLocation();
                break;
            case R.id.rb_2:
                if (null != targetFragment) {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.hide(targetFragment);
                    ft.commit();
                }
                break;
        }
    }

    @Override
    public void onDrawMask(List<ServiceShopBean> markBeans) {
        // Stored for the 500 ms timer in initMapFragment, and drawn at once when the map already
        // exists.
        this.markBeans = markBeans;
        if (null != targetFragment) drawMasks(markBeans);
    }

    private void drawMasks(List<ServiceShopBean> list) {
        // A null list returns before clearing, so existing markers stay.
        if (null == list) {
            return;
        }
        LogUtil.d(TAG, "地图覆盖物:" + list.size());
        if (isInChina) {
            ((AMapFragment) targetFragment).clearMarker();
        } else {
            ((GoogleMapFragment) targetFragment).clearMarker();
        }
        // 过滤店铺中经纬度为空的店铺
        Observable.fromIterable(list)
                .filter(new Predicate<ServiceShopBean>() {
                    @Override
                    public boolean test(ServiceShopBean shopBean) throws Exception {
                        // Only the latitude is checked; the longitude is parsed below without its
                        // own check.
                        return !TextUtils.isEmpty(shopBean.getLat());
                    }
                })
                .map(new Function<ServiceShopBean, ServiceShopBean>() {
                    @Override
                    public ServiceShopBean apply(ServiceShopBean shopBean) throws Exception {
                        Bitmap result;
                        String img = shopBean.getHeadImg();
                        LogUtil.d(TAG, "apply:" + shopBean.getShopName());
                        double lat = Double.valueOf(shopBean.getLat());
                        double lon = Double.valueOf(shopBean.getLon());
                        shopBean.setLatLng(new LatLng(lat, lon));
                        // 通过glide阻塞获取bitmap
                        try {
                            // An empty image URL and any Glide failure both fall back to the
                            // placeholder scaled to 100x100, so each shop that reaches the
                            // subscriber carries a bitmap; a remote image is center-cropped, then
                            // circle-cropped to 100x100.
                            if (TextUtils.isEmpty(img)) {
                                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_place_holder);
                                result = big(icon, 100, 100);
                            } else {
                                result = GlideApp.with(context)
                                        .asBitmap()
                                        .transform(new CenterCrop())
                                        .load(img)
                                        .circleCrop()
                                        .submit(100, 100)
                                        .get();
                            }
                        } catch (Exception e) {
                            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_place_holder);
                            result = big(icon, 100, 100);
                        }
                        shopBean.setBitmap(result);
                        return shopBean;
                    }
                })
                .compose(RxUtil.<ServiceShopBean>io_main_nolife())
                .subscribe(new Consumer<ServiceShopBean>() {
                    @Override
                    public void accept(ServiceShopBean bean) throws Exception {
                        drawMarker(bean, bean.getBitmap());
                    }
                }, new Consumer<Throwable>() {
                    // Any error, such as a coordinate that is not a number, ends the whole stream,
                    // so later shops get no marker; it is only logged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Scales each axis on its own to exactly dw by dh, ignoring aspect ratio: a 200x50 bitmap with
     * dw = dh = 100 gets factors 0.5 and 2.0 and becomes 100x100, with filtering on.
     */
    public static Bitmap big(Bitmap bitmap, float dw, float dh) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(dw / w, dh / h);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    private void drawMarker(ServiceShopBean shopBean, Bitmap bitmap) {
        LogUtil.d(TAG, "drawMarker:" + shopBean.getLatLng());
        // The cast relies on isInChina matching the class created in initMapFragment.
        if (isInChina) {
            ((AMapFragment) targetFragment).drawMarker(shopBean, bitmap);
        } else {
            ((GoogleMapFragment) targetFragment).drawMarker(shopBean, bitmap);
        }

    }
}

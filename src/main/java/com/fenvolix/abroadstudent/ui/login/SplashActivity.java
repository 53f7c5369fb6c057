/*
 * Runs the launch screen: on a first launch it shows a four-page intro banner. Otherwise, or once
 * the intro's last-page button is tapped, it fetches an ad image, requests storage and phone-state
 * permissions, and runs a three-second countdown before opening AllInActivity or MainActivity,
 * chosen by whether a user id is stored. The stored "isfirst" flag picks between these paths.
 * Tapping the timer skips the countdown through mustGo. Tapping the ad image opens WebActtivity
 * and sets type, so the countdown's end no longer navigates. The countdown handle is kept in a
 * field so onDestroy can dispose it.
 */
package com.fenvolix.abroadstudent.ui.login;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.SplashBean;
import com.fenvolix.abroadstudent.ui.main.MainActivity;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.ToastUtils;
import com.fenvolix.abroadstudent.widget.BannerSplash;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseActivity;
import com.fenvolix.common.base.BaseApplication;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.b_splash)
    BannerSplash banner;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    /**
     * Intro page drawables. init builds one SplashBean per entry, and onPageSelected treats the
     * last index as the final intro page.
     */
    private int[] ress = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4};
    /**
     * Handle for the countdown stream, set in onSubscribe. It stays null until goNext starts a
     * countdown, and onDestroy disposes it.
     */
    private Disposable countdown;


    @Override
    protected void init() {
        // isfirst becomes "1" only after the intro's finish button has been tapped once, in
        // onViewClicked.
        String isfirst = SpUtil.getValue("isfirst");
        String id = SpUtil.getValue("userId");
        // With a stored user id, a count request is fired alongside the rest of the splash flow;
        // its response is only logged.
        if (!TextUtils.isEmpty(id)) {
            doCall();
        }
        // A returning launch skips the intro and goes straight to the ad image and the countdown.
        if ("1".equals(isfirst)) {
            ivSplash.setVisibility(View.VISIBLE);
            go();
        } else {
            ivSplash.setVisibility(View.INVISIBLE);
            List<SplashBean> splashBeans = new ArrayList<>();
            for (int i = 0; i < ress.length; i++) {
                splashBeans.add(new SplashBean(ress[i]));
            }
            banner.setData(splashBeans);
            // Page changes drive onPageSelected, which reveals tvMain on the last page.
            banner.getViewPager().addOnPageChangeListener(this);
        }
    }

    private void doCall() {
        Log.e("call == ", "...........");
        // Composed with lifeSubject through RxUtil.io_main; the observer only logs whatever the
        // server returns.
        ApiUtil.getApi().getCount(SpUtil.getUserId())
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void receiveResult(Object s) {
                        Log.e("result = ", s.toString());
                    }
                });
    }

    private void go() {

        // Both success and error lead to goNext, so a failed ad request still proceeds to
        // permissions and the countdown. On success the image URL is loaded into ivSplash with
        // Glide, using the application instance rather than this activity.
        ApiUtil.getApi().getAdvImg()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context, false) {
                    @Override
                    public void receiveResult(String s) {
                        Log.e("result", "" + s);
                        Glide.with(BaseApplication.getAppInstance()).load(s).into(ivSplash);
                        goNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        goNext();
                    }
                });


    }

    /**
     * Requests three permissions. RxPermissions emits one combined Boolean, which is true only if
     * all of them were granted. On refusal a toast asks the user to grant them in the settings and
     * the screen stays put. On grant the banner is hidden, the ad image is shown and the countdown
     * starts.
     */
    private void goNext() {
        // rxPermissions will handle the permission
        final RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>(context, false) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.successToast(context, throwable.getCause().getMessage());
                    }

                    @Override
                    public void receiveResult(Boolean granted) {
                        if (!granted) {
                            ToastUtils.successToast(context, "请前往 设置--应用设置--权限设置 授予相应权限，否则无法使用App");
                            return;
                        }
                        banner.setVisibility(View.INVISIBLE);
                        ivSplash.setVisibility(View.VISIBLE);
                        // interval emits 0, 1, 2 one second apart (take(3)). map turns these into
                        // 3, 2, 1, so the label reads 3s, 2s, 1s. onComplete fires right after the
                        // third tick, about three seconds after subscribing.
                        Observable.interval(1, TimeUnit.SECONDS)//每隔一秒发送一条数据
                                .take(3)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        return (3 - aLong);
                                    }
                                })
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                        // Stored so onDestroy can stop the ticks if the activity
                                        // goes away mid-countdown.
                                        countdown = d;
                                    }

                                    @Override
                                    public void onNext(@NonNull Long aLong) {
                                        Log.i(TAG, "count down : aLong=" + aLong);
                                        // The timer is disposed at destroy, before the views are
                                        // unbound.
                                        if (tvTimer != null) {
                                            tvTimer.setVisibility(View.VISIBLE);
                                            tvTimer.setText("跳过" + aLong + "s");
                                        }

                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.i(TAG, "----------倒计时结束------------");
                                        if (granted) {
                                            String id = SpUtil.getUserId();
                                            // type stays "" unless the ad image or the skip path
                                            // was used. In that case navigation is skipped here,
                                            // but this screen still finishes.
                                            if (type.equals("")) {
                                                // An empty stored user id leads to AllInActivity; a
                                                // non-empty one leads to MainActivity.
                                                if (TextUtils.isEmpty(id)) {
                                                    AllInActivity.startMe(context);
                                                } else {
                                                    MainActivity.startMe(context);
                                                }
                                            }
                                            finish();
                                        } else {
                                            ToastUtils.successToast(context, "请前往 设置--应用设置--权限设置 授予相应权限，否则无法使用App");
                                        }
                                    }
                                });
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        // countdown is still null if goNext never started it, for example while the intro is
        // showing or after permissions were refused.
        if (countdown != null) {
            countdown.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Shows the intro's finish button only when the last page is selected, which is index 3
        // for four drawables. Nothing hides it again when paging back.
        if (position == ress.length - 1)
            tvMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick({R.id.tv_main, R.id.tv_timer, R.id.iv_splash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_main:
                // Marks the intro as seen so later launches skip it, then starts the
                // ad-and-countdown path.
                SpUtil.putValue("isfirst", "1");
                go();
                break;
            case R.id.tv_timer:
                // Skips the wait: requests the permissions and navigates at once, without waiting
                // for the countdown.
                mustGo();
                break;
            case R.id.iv_splash:
                // A non-empty type stops the countdown's onComplete from navigating, so only the
                // web page opens. This activity still finishes when the countdown ends.
                type = "1";
                WebActtivity.startMe(context);
                break;
        }
    }

    /**
     * Empty by default. It becomes "1" once the user leaves through the ad image or the skip path,
     * and onComplete checks it before navigating.
     */
    private String type = "";

    /**
     * Sends the same permission request as goNext. On grant it navigates by user id at once and
     * finishes; on refusal it returns without a message.
     */
    public void mustGo() {
        // rxPermissions will handle the permission
        final RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Boolean>(context, false) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtil.showShortToast(throwable.getCause().getMessage());
                    }

                    @Override
                    public void receiveResult(Boolean granted) {
                        if (!granted) {
                            return;
                        }
                        banner.setVisibility(View.INVISIBLE);
                        ivSplash.setVisibility(View.VISIBLE);
                        if (granted) {
                            String id = SpUtil.getUserId();
                            if (TextUtils.isEmpty(id)) {
                                AllInActivity.startMe(context);
                            } else {
                                MainActivity.startMe(context);
                            }
                            // Set before finishing, so a countdown that completes before onDestroy
                            // disposes it does not open a second screen.
                            type = "1";
                            finish();
                        } else {
                            ToastUtil.showShortToast("请授予相应权限，否则无法使用");
                        }
                    }
                });
    }
}

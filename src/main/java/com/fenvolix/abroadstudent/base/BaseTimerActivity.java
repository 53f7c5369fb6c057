/*
 * Sends an SMS verification code and runs a 60-second resend countdown on tvTimer. sendCode starts
 * the countdown, then requests the code and stores the server's reply in smsReply. onDestroy
 * disposes the countdown.
 */
package com.fenvolix.abroadstudent.base;

import android.widget.TextView;

import butterknife.BindView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseTimerActivity extends BackActivity {
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    private Disposable timerDisposable;
    protected String smsReply;

    /**
     * 验证码倒计时
     */
    protected void timer() {
        tvTimer.setEnabled(false);
        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, one per second, starting at
        // once. The label therefore counts from 60s down to 0s, then the stream completes and the
        // view is enabled again.
        timerDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(elapsed -> tvTimer.setText("重新获取(" + (60 - elapsed) + "s)"))
                .doOnComplete(() -> {
                    tvTimer.setEnabled(true);
                    tvTimer.setText("获取验证码");
                })
                .doOnCancel(() -> {
                    if (tvTimer != null) {
                        tvTimer.setEnabled(true);
                        tvTimer.setText("获取验证码");
                    }
                })
                .subscribe();
    }

    /**
     * 发送验证码
     */
    protected void sendCode(String phone) {
        // The countdown starts before the request is sent, so the view is disabled even if the
        // request fails.
        timer();
        ApiUtil.getApi().sendSms(phone)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void receiveResult(String s) {
                        smsReply = s;
                        ToastUtil.showShortToast("获取成功");
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null) timerDisposable.dispose();
    }
}

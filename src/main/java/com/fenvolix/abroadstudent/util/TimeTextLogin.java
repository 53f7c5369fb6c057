package com.fenvolix.abroadstudent.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on the "get code" button after a verification code was sent: the button stays
 * disabled and shows the seconds left until it may be used again.
 */
public class TimeTextLogin extends CountDownTimer {

    private final TextView view;

    public TimeTextLogin(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Seconds round down: 59,999 ms left shows 59s.
        view.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        // The button is enabled again only when the count runs out, or the timer is left to
        // finish.
        view.setEnabled(true);
        view.setText("获取验证码");
    }
}

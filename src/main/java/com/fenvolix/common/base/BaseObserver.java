package com.fenvolix.common.base;

import android.app.Activity;
import android.content.Context;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request: receiveResult gets each item; errors become a ResponeThrowable whose
 * message is shown as a toast unless onError(ResponeThrowable) is overridden. With showLoading
 * (the default) and an activity as context, a loading dialog shows until the request ends.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected Context context;
    private final boolean showLoading;
    private LoadingDialog dialog;

    public BaseObserver(Context context) {
        // The loading dialog is shown by default.
        this(context, true);
    }

    public BaseObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public abstract void receiveResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
        // A dialog needs an activity's window.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            // Skipped for a finishing activity; each subscription creates its own dialog.
            dialog = new LoadingDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // Called for every item; the dialog stays until onComplete or onError.
        receiveResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // Dismissed first, so an override of onError(ResponeThrowable) runs with the dialog
        // already gone.
        dismiss();
        // Overload: the converted error goes to the ResponeThrowable version.
        onError(ExceptionHandle.handleException(e));
    }

    /** Shows the error's message; override to handle it otherwise. */
    public void onError(ExceptionHandle.ResponeThrowable e) {
        ToastUtil.showShortToast(e.message);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Cleared even when it was not showing, so a reused observer starts without a dialog.
        dialog = null;
    }
}

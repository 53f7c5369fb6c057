package com.fenvolix.abroadstudent.api;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentManager;

import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.util.CheckVersionDialog;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import org.json.JSONObject;

/**
 * The update check: asks the server for the latest version of the Android app and offers it when
 * it is newer than the installed one. The reply is raw JSON
 * {"code":"200","message":..,"status":..,"data":{"versionCode":"2","versionName":"1.1","content":..,"url":..,"force":"0"}}.
 */
public class UpdateModel {

    /**
     * The app's id in updateApp.
     */
    private static final String APP_ID = "1";

    private final Context context;

    /**
     * The fragment manager of the calling screen; the prompt is a plain dialog and does not use it.
     */
    public UpdateModel(Context context, FragmentManager fragmentManager) {
        this.context = context;
    }

    /**
     * Checks for a newer version. A manual check shows its progress, its errors and "已是最新版本";
     * an automatic one stays silent unless there is an update. onLatest (may be null) runs when the
     * app is up to date.
     */
    public void update(final boolean manual, final Runnable onLatest) {
        ApiUtil.getApi().updateApp(APP_ID)
                .map(s -> {
                    // A reply that is not JSON throws here and fails the check like any other
                    // error.
                    JSONObject json = new JSONObject(s);
                    // optString also turns a numeric 200 into "200", so the code passes whether it
                    // comes as a string or a number.
                    if (!"200".equals(json.optString("code"))) {
                        // The server's message becomes the error text, which only a manual check
                        // shows.
                        throw new RuntimeException(json.optString("message"));
                    }
                    // A missing or non-object data throws as well.
                    return json.getJSONObject("data");
                })
                .compose(RxUtil.<JSONObject>io_main_nolife())
                .subscribe(new BaseObserver<JSONObject>(context, manual) {
                    @Override
                    public void receiveResult(JSONObject data) {
                        // optInt parses "2" as 2, so "2" against an installed 1 shows the dialog;
                        // a missing or non-numeric versionCode reads 0 and never offers an update.
                        if (data.optInt("versionCode") > installedVersion()) {
                            new CheckVersionDialog(context, data.optString("versionName"), data.optString("content"),
                                    data.optString("url"), "1".equals(data.optString("force"))).show();
                            // With an update shown, neither the toast nor onLatest runs.
                            return;
                        }
                        if (manual) {
                            ToastUtil.showShortToast("已是最新版本");
                        }
                        if (onLatest != null) {
                            onLatest.run();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // An automatic check hides errors, and onLatest does not run after a
                        // failure.
                        if (manual) {
                            super.onError(e);
                        }
                    }
                });
    }

    private int installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 makes any positive server version count as newer.
            return 0;
        }
    }
}

/*
 * Shows the installed version name under the label 版本号 on a screen with back navigation; init
 * reads it from the package manager for the app's own package.
 */
package com.fenvolix.abroadstudent.ui.five;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.fenvolix.abroadstudent.R;
import com.fenvolix.common.base.BackActivity;

/**
 * "关于我们": the app's logo, name and version.
 */
public class AboutUsActivity extends BackActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        super.init();
        try {
            // Flag 0 asks for no extra package data, as only versionName is read; a version name
            // x.y shows as "版本号 x.y".
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本号 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
    }
}

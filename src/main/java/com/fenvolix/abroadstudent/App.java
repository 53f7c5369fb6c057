package com.fenvolix.abroadstudent;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvolix.abroadstudent.db.DBManager;
import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.util.Contrat;
import com.fenvolix.common.base.BaseApplication;
import com.fenvolix.common.util.SpUtil;
import com.lwb.retrofit.RetrofitTask;
import com.lzy.ninegrid.NineGridView;
import com.xuexiang.xaop.XAOP;

/**
 * The application: sets up the preferences, the database, the second Retrofit entry, the picture
 * grid's loader and the login gate of {@code @Intercept(1)} methods.
 */
public class App extends BaseApplication {

    /**
     * Preferences must be ready before any screen opens, because isLogin and the login gate read
     * the saved user id from them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The file name "abroadstudent" holds the saved user id, so renaming it logs every user
        // out.
        SpUtil.init(this, "abroadstudent");
        DBManager.getInstance();
        RetrofitTask.getInstance().init(this).config().setBaseUrl(Contrat.baseurl);
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // A failed load shows the placeholder picture instead of an empty cell.
                Glide.with(context).load(url).error(R.mipmap.ic_zhanwei).into(imageView);
            }
        });
        XAOP.init(this);
        // Type 1 is the login gate: without a user the login screen opens and the method does not run.
        XAOP.setInterceptor((type, joinPoint) -> {
            if (type == 1 && !isLogin()) {
                AllInActivity.startMe(this);
                return true;
            }
            // Every other type, and type 1 with a user, lets the method run.
            return false;
        });
    }

    /**
     * A user is logged in while the user id saved at login is kept.
     */
    public boolean isLogin() {
        // Both a null and an empty id count as logged out.
        return !TextUtils.isEmpty(SpUtil.getUserId());
    }
}

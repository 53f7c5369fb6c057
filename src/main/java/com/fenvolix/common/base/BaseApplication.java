package com.fenvolix.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: a static instance for code that needs a Context, and the list of live
 * activities so that all of them can be closed at once.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate; null until the application has been created.
     */
    private static BaseApplication appInstance;

    /**
     * Every activity created and not yet destroyed, in creation order.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** Finishes every open activity (used on logout, before the login screen is opened). */
    public void finishAllActivity() {
        // Iterates a copy so the loop is not disturbed when onActivityDestroyed removes entries
        // from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    /** Finishes every activity and ends the process. */
    public void exitApp() {
        finishAllActivity();
        // The process is killed right after finish() is requested, so activities may never reach
        // onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

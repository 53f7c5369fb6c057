package com.fenvolix.abroadstudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolix.abroadstudent.bean.LoginBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.common.util.SpUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the job tests: the app (App from the manifest) against the backend replacement on
 * 127.0.0.1, which is started before any app class reads the server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static Backend server;

    @BeforeClass
    public static void startServer() {
        // Shared by all test classes. reset restores the seed data so each class starts from the
        // same state.
        server = Backend.shared();
        server.reset();
    }

    /**
     * A screen that the manifest does not declare fails to start, as on a device; the device's own
     * browser, video player, gallery, camera, permission prompt and location settings take the app's
     * implicit intents.
     */
    @Before
    public void checkActivities() throws Exception {
        // startActivity now throws ActivityNotFoundException for any activity that the manifest
        // does not declare.
        shadowOf(app()).checkActivities(true);
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("http");
        browser.addDataScheme("https");
        deviceApp("com.example.browser", browser);
        IntentFilter player = new IntentFilter(Intent.ACTION_VIEW, "video/*");
        for (String scheme : new String[]{"http", "https", "file", "content"}) player.addDataScheme(scheme);
        deviceApp("com.example.player", player);
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT, "*/*");
        gallery.addAction(Intent.ACTION_PICK);
        deviceApp("com.example.gallery", gallery);
        deviceApp("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        // the package that the framework names for its permission prompt here
        deviceApp("org.robolectric.permissioncontroller", new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS));
        deviceApp("com.example.settings", new IntentFilter(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** Installs an app of the given package whose one screen takes what the filter matches. */
    protected static void deviceApp(String packageName, IntentFilter filter) throws Exception {
        ComponentName screen = new ComponentName(packageName, packageName + ".Main");
        // Implicit startActivity resolves only to filters with the default category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // @Before runs for every test, so adding an activity that is already installed must be
        // harmless.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /**
     * ButterKnife ignores a click until a post to the main looper re-enables clicks; Robolectric drops
     * that post when a test ends, which would leave every later ButterKnife click ignored.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver.
        enabled.setBoolean(null, true);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs main-looper messages until done is true; sleeps while other threads work. */
    protected static void idleUntil(BooleanSupplier done) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // 15 seconds, in nanoseconds.
        long deadline = System.nanoTime() + 15_000_000_000L;
        // Idle first, so a condition that the pending messages already satisfy returns without any
        // polling.
        main.idle();
        while (!done.getAsBoolean()) {
            long left = (deadline - System.nanoTime()) / 1_000_000L;
            if (left <= 0) throw new AssertionError("timed out");
            // Waits up to 100 ms for a message that another thread posts (for example, observeOn
            // results), capped by the time left: with 40 ms left it waits 40.
            main.poll(Math.min(left, 100));
            main.idle();
        }
    }

    /** The permissions the launch asks for, as a user grants them. */
    protected static void grantPermissions() {
        // Must cover what the launch requests; a permission left out would bring up a prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    /** Signs in as the seed user, storing what LoginFragment stores after a login. */
    protected static LoginBean signIn() {
        // The same seed phone and password that AppStartTest types. The call blocks the test
        // thread until the backend answers.
        LoginBean user = ApiUtil.getApi().userlogin("13800000000", "123456").blockingFirst().getData();
        SpUtil.putValue("userId", user.getId());
        SpUtil.putValue("emcpassword", user.getPassword());
        SpUtil.putValue("headerimg", user.getImg());
        SpUtil.putValue("phone", user.getPhone());
        SpUtil.putValue("nick_name", user.getName());
        SpUtil.putValue("sex", user.getSex());
        SpUtil.putValue("code", user.getInvitationCode());
        // Only a flag is stored: "1" when a pay password exists, "" otherwise.
        SpUtil.putValue("paypassword", TextUtils.isEmpty(user.getPayPassword()) ? "" : "1");
        SpUtil.putValue("isfirst", "1");
        // The callbacks are empty, so signIn returns without waiting for the chat login.
        EMClient.getInstance().login(user.getId(), "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return user;
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity from) {
        // Each call takes the intent off the list, so a second call returns the one after it, or
        // null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the latest toast says text. */
    protected static void toast(String text) {
        // Only the latest toast counts. An earlier toast with the same text satisfies this at
        // once.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A pull up at the end of the page's whole list leaves its rows as they were. */
    protected static void pullUpKeepsRows(View page) {
        RecyclerView rv = page.findViewById(R.id.rv);
        TwinklingRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        // Counted before loading more. An equal count afterwards means no rows were added or lost.
        int rows = rv.getAdapter().getItemCount();
        pull.startLoadMore();
        // Done once the loading text is no longer among the visible texts.
        idleUntil(() -> !screenText(pull).contains("正在加载"));
        assertEquals(rows, rv.getAdapter().getItemCount());
    }

    /** Runs the steps; answers what reached the main thread's uncaught handler, which on a device ends the app. */
    protected static Throwable crashIn(Runnable steps) {
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler device = main.getUncaughtExceptionHandler();
        // Only uncaught throwables on this thread are recorded, the last one wins, and the handler
        // is restored even if steps throw. What steps.run throws directly propagates instead of
        // being returned.
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(device);
        }
        return crash[0];
    }

    /** The first TextView under v (depth first) whose text is the given one, or null. */
    protected static View find(View v, String text) {
        // contentEquals compares styled text by its characters. Hidden views are searched too,
        // unlike screenText.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under root, in screen order: what the screen shows. */
    protected static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        // trim drops only the trailing space: the texts "A" and "B" give "A | B |".
        return out.toString().trim();
    }

    private static void collect(View v, StringBuilder out) {
        // INVISIBLE and GONE both skip the view and its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // TextViews with empty text add nothing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

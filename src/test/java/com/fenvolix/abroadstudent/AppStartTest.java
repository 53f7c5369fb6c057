/*
 * Drives a Robolectric run of the whole app start: it checks the launch intent, walks the guide
 * pager, clicks enter, logs in with the seed credentials and clicks every main tab. Robolectric
 * does not chain activities, so each step builds the next activity from the intent its predecessor
 * fired, found through nextStarted. idleUntil waits for starts that come after background work.
 */
package com.fenvolix.abroadstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.fenvolix.abroadstudent.ui.login.AllInActivity;
import com.fenvolix.abroadstudent.ui.login.SplashActivity;
import com.fenvolix.abroadstudent.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: what Android does at launch (App, then the launcher activity from the manifest's
 * launcher intent), through the guide pages to the login screen, a login, and the five tabs of
 * MainActivity. It prints what each screen shows: the README's start command runs it.
 */
public class AppStartTest extends JobTest {

    @Test
    public void launchReachesTheLoginScreenThenTheFiveTabsAfterALogin() throws Exception {
        // Resolves the launcher activity the way a home screen does, so a change of launcher in
        // the manifest fails here first.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // Granted before the splash screen is created, so its permission checks already pass.
        grantPermissions();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Activity guide = splash.get();
        show("launch: " + app().getClass().getSimpleName() + ", " + guide.getClass().getSimpleName(), guide);
        // The enter view's visibility is checked only after the pager reaches its last page.
        swipeToLastGuidePage(guide);
        View enter = guide.findViewById(R.id.tv_main);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        // A one-slot array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // The start may follow background work, so this polls until an intent appears, failing
        // after 15 s.
        idleUntil(() -> (next[0] = nextStarted(guide)) != null);
        assertEquals(AllInActivity.class.getName(), next[0].getComponent().getClassName());
        AllInActivity login = Robolectric.buildActivity(AllInActivity.class, next[0]).setup().get();
        show("login", login);

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        // Uses the same seed credentials as signIn; the backend replacement answers the request.
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> (next[0] = nextStarted(login)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        View bar = main.findViewById(R.id.rg);
        int[] tabs = {R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5};
        for (int tab : tabs) {
            RadioButton rb = bar.findViewById(tab);
            assertNotNull(rb);
            rb.performClick();
            // A condition that is already true only drains the pending main-looper messages once
            // before the check.
            idleUntil(() -> true);
            assertTrue(rb.isChecked());
        }
        // Goes back to the first tab so the printed screen is that tab.
        bar.findViewById(R.id.rb1).performClick();
        show("main", main);
    }

    private static void swipeToLastGuidePage(Activity guide) {
        ViewPager pager = ((com.fenvolix.abroadstudent.widget.BannerSplash) guide.findViewById(R.id.b_splash)).getViewPager();
        // Starts at 1 because page 0 is already showing; with 3 pages it visits page 1, then page
        // 2.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
        }
    }

    private static void show(String title, Activity screen) {
        // Drains pending work first so the printed text is what the screen shows once layout and
        // data have settled.
        idleUntil(() -> true);
        System.out.println("== " + title + ": " + screenText(screen.getWindow().getDecorView()));
    }
}

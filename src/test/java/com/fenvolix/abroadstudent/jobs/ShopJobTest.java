package com.fenvolix.abroadstudent.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvolix.abroadstudent.JobTest;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.ui.one.JieSuanActivity;
import com.fenvolix.abroadstudent.ui.one.ServiceDetailActivity;
import com.fenvolix.abroadstudent.widget.PaymentDialog;
import com.fenvolix.common.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the service, cart and payment job tests: signed in as the seed user; opens screens
 * from the intents the app starts and destroys them after the test, so no screen stays on the
 * event bus for the next test.
 */
public abstract class ShopJobTest extends JobTest {
    /**
     * Controllers in the order opened; they are closed in reverse.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signInAsSeedUser() {
        grantPermissions();
        signIn();
        SpUtil.putValue("country", "1");
        SpUtil.putValue("area_id", "11");
        RuntimeEnvironment.setQualifiers("w360dp-h760dp"); // a common phone: the shop's lists fit below its header
    }

    /**
     * Runs what is left on the main looper first: ButterKnife's click debouncing re-enables
     * clicks from a posted task, and a task dropped at the end of a test would leave every
     * later click ignored.
     */
    @After
    public void closeScreens() {
        idleUntil(() -> true);
        // In reverse, so later screens go down first, as from a back stack; screens already
        // destroyed are skipped.
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Opens the screen an intent names, as Android does, and keeps it to close later. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            // The intent must name a component; its class must exist on the test class path.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup brings the screen to resumed and visible, as a launch does.
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            return c;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T open(Intent intent) {
        return this.<T>launch(intent).get();
    }

    /** Waits for the screen the activity starts next, checks its class and opens it. */
    protected <T extends Activity> T openNext(Activity from, Class<T> cls) {
        Intent next = awaitNext(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(next);
    }

    protected static Intent awaitNext(Activity from) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        idleUntil(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    protected static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    protected static void awaitText(Activity a, String part) {
        idleUntil(() -> text(a).contains(part));
    }

    /** The last shown dialog of that class, waiting until one shows. */
    protected static <D extends Dialog> D awaitDialog(Class<D> cls) {
        Object[] found = new Object[1];
        idleUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Newest first; it stops at the first dialog of that class that is still showing.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** The dialog fragment of that class the activity shows, waiting until it shows. */
    protected static <F extends DialogFragment> F awaitDialogFragment(FragmentActivity a, Class<F> cls) {
        Object[] found = new Object[1];
        idleUntil(() -> {
            // When several match, the last one in the manager's list wins.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** Taps the first view under root whose text is that text. */
    protected static void tap(View root, String label) {
        View v = find(root, label);
        if (v == null) throw new AssertionError("no view shows " + label);
        v.performClick();
    }

    /** Opens a service detail as the lists do, waiting until it shows the service. */
    protected ServiceDetailActivity openService(String id) {
        Intent i = new Intent(app(), ServiceDetailActivity.class).putExtra("id", id);
        ServiceDetailActivity detail = open(i);
        // The name is taken from the store, so the wait follows the seed.
        String name = (String) server.store().row("service", id).get("name");
        awaitText(detail, name);
        return detail;
    }

    /**
     * From a service detail: 立即购买, then the checkout filled as a user does (date from the
     * picker, name, phone, address). Returns the checkout screen.
     */
    protected JieSuanActivity buyNow(String serviceId) {
        ServiceDetailActivity detail = openService(serviceId);
        detail.findViewById(R.id.buyNew).performClick();
        JieSuanActivity pay = openNext(detail, JieSuanActivity.class);
        awaitText(pay, (String) server.store().row("service", serviceId).get("name"));
        fill(pay);
        return pay;
    }

    protected static void fill(JieSuanActivity pay) {
        pay.findViewById(R.id.tv_date).performClick();
        DialogFragment picker = awaitDialogFragment(pay, com.fenvolix.abroadstudent.widget.pick.DateTimeDialog.class);
        // The fragment is added before its dialog exists, so wait until the dialog shows.
        idleUntil(() -> picker.getDialog() != null && picker.getDialog().isShowing());
        // Done accepts the picker's preset date.
        picker.getDialog().findViewById(R.id.done).performClick();
        // Wait until the chosen date is written back to the field.
        idleUntil(() -> ((TextView) pay.findViewById(R.id.tv_date)).getText().length() > 0);
        type(pay, R.id.tv_user_name, "小明");
        type(pay, R.id.tv_phone, "13800000000");
        type(pay, R.id.tv_address, "Via Roma 1");
        type(pay, R.id.tv_remark, "上午");
    }

    /** Submits the checkout and waits for the payment dialog. */
    protected static PaymentDialog submit(JieSuanActivity pay) {
        pay.findViewById(R.id.tv_confirm).performClick();
        return awaitDialog(PaymentDialog.class);
    }

    /** Submits the checkout and pays with Alipay; the user has the Alipay app, which takes the alipays:// link. */
    protected static PaymentDialog payByAlipay(JieSuanActivity pay) throws Exception {
        IntentFilter alipay = new IntentFilter(Intent.ACTION_VIEW);
        alipay.addDataScheme("alipays");
        // A device app that takes the alipays scheme, so the app's payment link resolves to an
        // activity.
        deviceApp("com.example.alipay", alipay);
        PaymentDialog dialog = submit(pay);
        ((RadioButton) dialog.findViewById(R.id.cb_alipay)).setChecked(true);
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    protected static Map<String, Object> order(PaymentDialog dialog) {
        // Order rows are keyed by the dialog's order number.
        return server.store().row("order", dialog.getOrderNumber());
    }

    /** Types the pay password on the pad of the pay-password sheet. */
    protected static void typePin(View pad, String pin) {
        // Each digit is tapped by its label on the pad, in order.
        for (char c : pin.toCharArray()) tap(pad, String.valueOf(c));
    }

    /** Calls a method of the JavaScript object "android" of a web page screen, as its page does. */
    protected static void callPage(android.webkit.WebView web, String method, String arg) {
        Object js = shadowOf(web).getJavascriptInterface("android");
        try {
            Method m = js.getClass().getMethod(method, String.class);
            // getMethod finds public methods only, but the interface's class may not be public, so
            // invoke needs access.
            m.setAccessible(true);
            m.invoke(js, arg);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs the work the call posted before returning.
        idleUntil(() -> true);
    }

    /** The server's rows of a table whose fields equal the given key/value pairs. */
    protected static List<Map<String, Object>> rows(String table, String... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Locked like the other store accesses in these tests.
        synchronized (server.store()) {
            for (Map<String, Object> r : server.store().table(table)) {
                boolean ok = true;
                // String.valueOf turns a missing field into "null", so it never equals an ordinary
                // value.
                for (int i = 0; i < kv.length; i += 2) ok &= kv[i + 1].equals(String.valueOf(r.get(kv[i])));
                if (ok) out.add(r);
            }
        }
        return out;
    }

    /** A POST to the server as a page's script does it; answers the body. */
    protected static String post(String path, String form) {
        try {
            okhttp3.Request r = new okhttp3.Request.Builder().url(server.url() + path)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build();
            // try-with-resources closes the response after its body is read.
            try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(r).execute()) {
                return res.body().string();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Runs the app's dialogs on a Robolectric FragmentActivity against the shared backend replacement,
 * driving them by finding and clicking views by their text. Each test builds a fresh themed
 * activity and sets the signed-in user and pay password in SpUtil. It then reads the outcome from
 * listener callbacks captured in arrays, from toasts and from the backend store. Work done on
 * other threads is awaited with idleUntil, which pumps the main looper until a condition holds.
 */
package com.fenvolix.abroadstudent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvolix.abroadstudent.App;
import com.fenvolix.abroadstudent.R;
import com.fenvolix.abroadstudent.bean.ServerDetailBean;
import com.fenvolix.abroadstudent.util.ApiUtil;
import com.fenvolix.abroadstudent.widget.pick.ActionListener;
import com.fenvolix.abroadstudent.widget.pick.AreaPickDialog;
import com.fenvolix.abroadstudent.widget.pick.BaseDialogFragment;
import com.fenvolix.abroadstudent.widget.pick.SinglePickDialog;
import com.fenvolix.abroadstudent.widget.pick.SinglePickItem;
import com.fenvolix.common.util.SpUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Rules the screens rest on, through the dialogs as the screens use them, against the backend
 * replacement: the goods-property choice, the pay-password pad, the coupon claim, the pickers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WidgetRulesTest {

    /**
     * Rebuilt for every test in setUp, so no dialog state carries over between tests.
     */
    private FragmentActivity activity;

    @BeforeClass
    public static void server() {
        // Obtains the shared backend once before any test; the tests later read its store through
        // the same call.
        Backend.shared();
    }

    @Before
    public void setUp() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() runs the activity's creation, so views inflated then and
        // the dialogs get AppTheme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        SpUtil.putValue("userId", "1");
        // The pay password that the pay-pad test types as the right one; any other six digits
        // count as wrong.
        SpUtil.putValue("paypassword", "123456");
    }

    @Test
    public void selectGoods_needsEveryGroup_thenTakesThePriceOfTheCombination() {
        // blockingFirst waits on the test thread for the service detail of id "2", whose property
        // groups and prices the dialog is given.
        ServerDetailBean bean = ApiUtil.getApi().getServiceById("2", "1", "", "").blockingFirst().getData();
        SelectGoodsDialog dialog = new SelectGoodsDialog(activity);
        // Lambdas can only write to effectively final locals, so the three confirmed values are
        // captured through an array.
        String[] confirmed = new String[3];
        dialog.setListener((properties, price, img) -> {
            confirmed[0] = properties;
            confirmed[1] = price;
            confirmed[2] = img;
        });
        dialog.setProperty(bean);
        dialog.show();

        click(dialog.getWindow().getDecorView(), "商务车");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming with only one group chosen is refused with a toast, and the dialog stays
        // open.
        assertEquals("商品规格不完整", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        click(dialog.getWindow().getDecorView(), "3-5人");
        assertEquals("€95.00", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("商务车,3-5人", confirmed[0]);
        assertEquals("95.00", confirmed[1]);
        // Only the path's end is checked because the image address starts with the server address.
        assertTrue(confirmed[2].endsWith("upload/car2.jpg"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payPad_wrongPasswordClears_rightPasswordPaysFromTheBalance() {
        Map<String, String> order = new HashMap<>();
        order.put("userId", "1");
        order.put("serviceId", "2");
        order.put("moneyAll", "50.00");
        // Creates a real order on the backend so that paying it can change its stored status.
        String orderId = ApiUtil.getApi().createServiceOrder(order).blockingFirst().getData().getId();
        PaymentDialog payment = new PaymentDialog(activity, "50.00");
        payment.setOrderNumber(orderId);
        payment.show();
        payment.findViewById(R.id.tv_confirm).performClick();   // no channel chosen: the balance
        // Confirming with no channel chosen opens the password pad as a new dialog, which
        // Robolectric reports as the latest one.
        GoloadDialog pad = (GoloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(pad.isShowing());

        type(pad.getPayViewPass(), "111111");
        // The password check finishes off the main thread, so the toast is awaited instead of
        // being read at once.
        idleUntil(() -> "密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pad.isShowing());
        // After a wrong password, no filled-dot view is left on the pad.
        assertEquals("pad cleared", 0, count(pad.getPayViewPass(), "●"));

        type(pad.getPayViewPass(), "123456");
        idleUntil(() -> !pad.isShowing());
        // The balance payment is seen as status "1" on the order row in the backend store.
        idleUntil(() -> "1".equals(Backend.shared().store().row("order", orderId).get("status")));
    }

    @Test
    public void couponDialog_claimAll_givesThePopupCouponsAndMarksThePopupDone() {
        SpUtil.putValue("userId", "2");
        // User "2" with an empty status has not yet taken the popup coupons; after the claim,
        // status becomes "1".
        SpUtil.putValue("status", "");
        CouponDialog dialog = new CouponDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        idleUntil(() -> "1".equals(SpUtil.getValue("status")));
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        long claimed = Backend.shared().store().table("userCoupon").stream()
                .filter(r -> "2".equals(r.get("userId")) && "1".equals(r.get("couponId"))).count();
        // Exactly one row of coupon "1" for user "2", read straight from the store.
        assertEquals(1, claimed);
    }

    @Test
    public void pickers_returnTheChosenItem() {
        Object[] done = new Object[1];
        ActionListener listener = new ActionListener() {
            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
            }

            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                // One listener serves both picker kinds, so it casts by the dialog's class to read
                // the chosen item.
                done[0] = dialog instanceof AreaPickDialog
                        ? ((AreaPickDialog) dialog).getSelectedItem() : ((SinglePickDialog) dialog).getSelectedItem();
            }
        };
        SinglePickItem italy = new SinglePickItem("意大利", "39");
        new AreaPickDialog<>(0, listener, Arrays.asList(new SinglePickItem("中国", "86"), italy))
                .show(activity.getSupportFragmentManager(), "code");
        // Area rows show the name, a space and the prefix after a plus sign, so the row is found
        // by that combined text.
        pick("意大利 +39");
        assertEquals("39", ((SinglePickItem) done[0]).getPrefix());

        new SinglePickDialog<>(0, listener, Arrays.asList(new SingleItemType("支付宝"), new SingleItemType("银行卡")))
                .show(activity.getSupportFragmentManager(), "type");
        pick("银行卡");
        assertEquals("银行卡", ((SingleItemType) done[0]).getText());
    }

    @Test
    public void incodeDialog_refusesAnEmptyCode_andHandsOnTheTrimmedOne() {
        String[] code = new String[1];
        IncodeDialog dialog = new IncodeDialog(activity);
        dialog.setListener(incode -> code[0] = incode);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.etincode)).setText("  ");
        // A code of blanks only is refused before the listener is called.
        dialog.findViewById(R.id.tvsubmmit).performClick();
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, code[0]);

        dialog.show();
        ((EditText) dialog.findViewById(R.id.etincode)).setText(" N1 ");
        dialog.findViewById(R.id.tvsubmmit).performClick();
        // The code reaches the listener without its surrounding blanks.
        assertEquals("N1", code[0]);
    }

    /** Taps the row with that text in the picker dialog just shown, then its done button. */
    private void pick(String text) {
        // Runs the pending fragment transaction so that the picker's dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), text);
        dialog.findViewById(R.id.done).performClick();
        // Lets the done click's posted work reach the listener before the caller reads the chosen
        // item.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the pad's keys one after another, finding each key by its digit text.
     */
    private static void type(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            click(pad, String.valueOf(c));
        }
    }

    /**
     * Fails the test, naming the text, when no view shows it.
     */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view " + text, v);
        v.performClick();
    }

    /**
     * Depth-first search, checking the view itself before its children; the first match in child
     * order wins.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike find, goes on after a match and adds up every view in the tree whose text equals the
     * given one.
     */
    private static int count(View v, String text) {
        int n = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? 1 : 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), text);
            }
        }
        return n;
    }

    /** Runs main-looper messages until done holds, waiting for other threads' posts (10 s limit). */
    private static void idleUntil(BooleanSupplier done) {
        // Each loop poll waits up to the remaining time for a message from another thread, then
        // idle runs what has arrived before the condition is checked again.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!done.getAsBoolean()) {
            long left = deadline - System.currentTimeMillis();
            assertTrue("timed out", left > 0);
            main.poll(left);
            main.idle();
        }
    }
}

/*
 * Tests the Shopping screen's buy flow. buy taps the second child of R.id.tools' parent, fills the
 * dialog's three fields, taps continue and drains the main looper. InstamojoPay.setPaid decides
 * the payment result and is reset after each test. An empty phone keeps the dialog open with an
 * error, while an unpaid attempt toasts a failure. Repeated attempts keep a single registered
 * receiver, which destroy unregisters. A paid attempt shows a thank-you dialog whose okay button
 * closes it and the buy dialog.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import instamojo.library.InstamojoPay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class ShoppingTest extends AppTestBase {

    /** Taps Buy, fills the form and taps continue; returns the buy dialog. */
    private static Dialog buy(Shopping shop, String name, String phone, String email) {
        ((ViewGroup) shop.findViewById(R.id.tools).getParent()).getChildAt(1).performClick();
        // The latest dialog is the one the Buy tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.mobilenumber)).setText(phone);
        ((EditText) dialog.findViewById(R.id.email)).setText(email);
        dialog.findViewById(R.id.continues).performClick();
        // Runs work posted by continue, such as the payment result, before the caller asserts.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @After
    public void unpaid() {
        // setPaid is a static switch, so a paid test would otherwise leave later tests paid.
        InstamojoPay.setPaid(false);
    }

    @Test
    public void emptyFieldShowsItsErrorAndAnUnpaidPaymentFails() {
        // The controller is kept so the activity can be destroyed later in the test.
        ActivityController<Shopping> controller = Robolectric.buildActivity(Shopping.class).setup();
        Shopping shop = controller.get();
        Dialog dialog = buy(shop, "Ravi", "", "a@b.c");
        assertTrue(dialog.isShowing());
        assertEquals("Empty", ((EditText) dialog.findViewById(R.id.mobilenumber)).getError().toString());

        buy(shop, "Ravi", "9999999999", "a@b.c");
        assertEquals("Failed: Payment not completed", ShadowToast.getTextOfLatestToast());
        // A second attempt replaces the first attempt's receiver, and leaving lets it go.
        buy(shop, "Ravi", "9999999999", "a@b.c");
        // Receivers are counted on the application's shadow; two attempts still leave exactly one.
        assertEquals(1, shadowOf(shop.getApplication()).getRegisteredReceivers().size());
        controller.destroy();
        assertEquals(0, shadowOf(shop.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void paidPaymentShowsTheThankYouDialog() {
        // Set before the activity is built so the first attempt already pays.
        InstamojoPay.setPaid(true);
        Shopping shop = Robolectric.buildActivity(Shopping.class).setup().get();
        Dialog buyDialog = buy(shop, "Ravi", "9999999999", "a@b.c");
        // The thank-you dialog opened after the buy dialog, so it is now the latest.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertNotNull(thanks.findViewById(R.id.okay));
        thanks.findViewById(R.id.okay).performClick();
        assertFalse(thanks.isShowing());
        assertFalse(buyDialog.isShowing());
    }
}

package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.SuccessScreenActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Receiving Sand Dollar: the merchant's QR code with the amount typed in it, then the payments
 * of that amount which came in, to confirm the customer's.
 */
public class ReceiveSDQRCodeActivityTest extends AppTest {

    /** From the launcher to Sand Dollar, Receive Sand Dollar. */
    private void openReceive() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 2);
        app.item("gv_home", 3);
        app.top(ReceiveSDQRCodeActivity.class);
    }

    private JsonObject incoming(String id) {
        for (JsonElement e : server.data().getAsJsonArray("externalSandDollar")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no incoming payment " + id);
    }

    @Test
    public void theCodeCarriesTheAmountAndThePaymentOfThatAmountIsConfirmed() {
        openReceive();
        app.type("edt_payment_amount", "4200");
        String code = app.text("tv_custom_name_value");
        assertTrue(code, code.matches("nzia:sqr/kanoo\\+INV\\d{8}\\?amount=42\\.00"));

        app.click("tv_confirm_payment");
        app.top(ExternalTransactionListActivity.class);
        // Only the payment of 42.00 is listed.
        assertEquals("Guest 4410", app.text("tv_name"));
        assertEquals("$42.00", app.text("tv_amount"));
        app.click("tv_confirm");
        assertEquals("Confirm the payment of $42.00 from Guest 4410?", app.text("android:message"));
        app.dialogButton("ok");
        assertEquals("The payment has been confirmed.", app.text("android:message"));
        app.dialogButton("ok");

        app.top(SuccessScreenActivity.class);
        assertEquals("Guest 4410", app.text("tv_success_name"));
        assertEquals("$42.00", app.text("tv_success_amount"));
        assertTrue(incoming("EXT-0002").get("synced").getAsBoolean());
        assertEquals(5042.00, server.data().getAsJsonArray("merchants").get(0).getAsJsonObject()
                .get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void confirmingWithoutAnAmountAsksForOne() {
        openReceive();
        app.click("tv_confirm_payment");
        assertEquals("The amount must be greater than 0.", app.text("android:message"));
        app.top(ReceiveSDQRCodeActivity.class);
    }
}

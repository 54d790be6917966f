package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.SuccessScreenActivity;

import org.junit.Test;

/**
 * Receiving Sand Dollar: the merchant's QR code with the amount typed in it, which the customer's
 * wallet pays, then the payments of that amount which came in, to confirm the customer's.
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

    private double balance(String list, int index) {
        return server.data().getAsJsonArray(list).get(index).getAsJsonObject().get("balance").getAsDouble();
    }

    @Test
    public void aPhonePaysTheCodeWithItsAmountAndThatPaymentIsConfirmed() {
        openReceive();
        app.type("edt_payment_amount", "4310");
        String code = app.qrCode("img_qrcode");
        assertTrue(code, code.matches("nzia:sqr/kanoo\\+INV\\d{8}\\?amount=43\\.10"));
        assertEquals(code, app.text("tv_custom_name_value"));
        // Zoe's Sand Dollar wallet pays the code.
        assertEquals("OK", Hosts.walletPays(code, "SDCARD000001", "43.10"));
        assertEquals(76.90, balance("cards", 6), 0.001);

        app.click("tv_confirm_payment");
        app.top(ExternalTransactionListActivity.class);
        // Only the payment of 43.10 is listed.
        assertEquals("Zoe Johnson", app.text("tv_name"));
        assertEquals("$43.10", app.text("tv_amount"));
        app.click("tv_confirm");
        assertEquals("Confirm the payment of $43.10 from Zoe Johnson?", app.text("android:message"));
        app.dialogButton("ok");
        assertEquals("The payment has been confirmed.", app.text("android:message"));
        app.dialogButton("ok");

        app.top(SuccessScreenActivity.class);
        assertEquals("Zoe Johnson", app.text("tv_success_name"));
        assertEquals("$43.10", app.text("tv_success_amount"));
        assertEquals(5043.10, balance("merchants", 0), 0.001);
    }

    @Test
    public void aCodeIsPaidOnceByAKnownCardThatHasTheMoney() {
        openReceive();
        // No amount typed: the code has none, and the wallet pays the one the customer types.
        String code = app.qrCode("img_qrcode");
        assertTrue(code, code.endsWith("?amount="));
        assertEquals("not_enough_money", Hosts.walletPays(code, "SDCARD000001", "120.01"));
        assertEquals("sand_dollar_card_does_not_exist", Hosts.walletPays(code, "KK12345678", "10.00"));
        assertEquals("OK", Hosts.walletPays(code, "SDCARD000001", "10.00"));
        assertEquals("invoice_already_paid", Hosts.walletPays(code, "SDCARD000001", "10.00"));
        assertEquals(110.00, balance("cards", 6), 0.001);
    }

    @Test
    public void confirmingWithoutAnAmountAsksForOne() {
        openReceive();
        app.click("tv_confirm_payment");
        assertEquals("The amount must be greater than 0.", app.text("android:message"));
        app.top(ReceiveSDQRCodeActivity.class);
    }
}

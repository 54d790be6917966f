package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.NfcAdapter;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Tap-to-pay: the terminal serves a token for the amount; the customer's phone reads it and pays. */
public class PaymentNFCActivityTest extends AppTest {

    private void openTapToPay() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.click("main_img_nfc");
        app.top(PaymentNFCActivity.class);
    }

    private double card(String payCode) {
        return record("cards", "pay", payCode).get("balance").getAsDouble();
    }

    @Test
    public void aPhoneTappedAfterPayPaysTheAmount() {
        openTapToPay();
        app.type("edt_amount", "1500");
        app.click("tv_amount_pay");
        assertEquals("Hold the customer's phone near the terminal to pay.", app.text("tv_nfc_status"));

        String token = Hosts.tapPhone();
        assertNotNull("the terminal serves a token", token);
        assertEquals("OK", Hosts.walletPays(token, "KK12345678", ""));
        assertEquals(1, Hosts.deliverPushes());
        app.settle();

        app.top(SuccessScreenActivity.class);
        assertEquals("Ava Smith", app.text("tv_success_name"));
        assertEquals("$15.00", app.text("tv_success_amount"));
        assertEquals(235.00, card("KK12345678"), 0.001);
    }

    @Test
    public void nothingIsServedBeforePayAndAShortWalletLeavesTheScreenWaiting() {
        openTapToPay();
        assertFalse("Pay waits for an amount", app.view("tv_amount_pay").isEnabled());
        assertNull("no token before Pay", Hosts.tapPhone());

        app.type("edt_amount", "200000");
        app.click("tv_amount_pay");
        assertEquals("not_enough_money", Hosts.walletPays(Hosts.tapPhone(), "CC87654321", ""));
        assertEquals(0, Hosts.deliverPushes());
        app.top(PaymentNFCActivity.class);
        assertEquals(1000.00, card("CC87654321"), 0.001);
    }

    @Test
    public void withNfcSwitchedOffTheHomeScreenAsksToSwitchItOn() {
        loginAs("1001", "135790");
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        app.click("main_img_nfc");
        assertEquals("NFC is turned off. Please turn it on in the settings.", app.text("android:message"));
        app.top(MerchantHomeActivity.class);
    }
}

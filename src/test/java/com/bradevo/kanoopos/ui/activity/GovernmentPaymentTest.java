package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.mvvm.view.activity.ReceiveSDQRCodeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A government payment: the backend's push 51 reaches the home screen, which opens the receive
 * screen (option 1: the customer pays from their wallet) or the Sand Dollar card scan (option 2:
 * the card pays with its wallet PIN and one-time code before the request runs out).
 */
public class GovernmentPaymentTest extends AppTest {

    /** The push of a government payment to this terminal. */
    private static Map<String, String> push(String option, String amount, String... more) {
        Map<String, String> data = new HashMap<>();
        data.put("pushType", "51");
        data.put("option", option);
        data.put("amount", amount);
        for (int i = 0; i < more.length; i += 2) data.put(more[i], more[i + 1]);
        return data;
    }

    private JsonObject lastTransaction() {
        JsonArray all = server.data().getAsJsonArray("transactions");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void optionOneShowsTheAmountAndConfirmsThePaidInvoice() {
        loginAs("1001", "135790");
        Hosts.push(push("1", "35.00", "invoiceId", "MOF-INV-0001", "accessToken", "mof-token-0001"));
        app.settle();

        app.top(ReceiveSDQRCodeActivity.class);
        assertEquals("$35.00", app.text("tv_payment_amount"));
        app.click("tv_confirm_payment");

        app.top(SuccessScreenActivity.class);
        assertEquals("$35.00", app.text("tv_success_amount"));
        assertTrue(record("externalSandDollar", "id", "EXT-0003").get("synced").getAsBoolean());
    }

    @Test
    public void optionTwoLetsTheSandDollarCardPayTheBill() {
        loginAs("1001", "135790");
        Hosts.push(push("2", "12.50", "accessToken", "mof-token-0002",
                "expireDate", String.valueOf(System.currentTimeMillis() + 600_000)));
        app.settle();

        app.top(RedemptionActivity.class);
        assertEquals("Scan to Pay", app.text("main_title_toolbar"));
        app.scan("nzia:sqr/SDPHYS00000001");
        app.type("edt_pin", "432100");
        app.type("edt_otp", "654321");

        app.top(SuccessScreenActivity.class);
        assertEquals("$12.50", app.text("tv_success_amount"));
        JsonObject tx = lastTransaction();
        assertEquals(12.50, tx.get("amount").getAsDouble(), 0.001);
        assertEquals("mof-token-0002", tx.getAsJsonObject("externalData").get("accessToken").getAsString());
        assertEquals(107.50, record("cards", "accountType", "SD").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void anUnpaidInvoiceIsRefusedAndTheCardScanEndsWhenTimeRunsOut() {
        loginAs("1001", "135790");
        Hosts.push(push("1", "20.00", "invoiceId", "MOF-INV-9999", "accessToken", "mof-token-0003"));
        app.settle();
        app.click("tv_confirm_payment");
        assertEquals(app.top().getString(R.string.sd_receive_not_paid), app.text("android:message"));
        app.dialogButton("ok");
        app.back();
        app.top(MerchantHomeActivity.class);

        Hosts.push(push("2", "12.50", "accessToken", "mof-token-0004",
                "expireDate", String.valueOf(System.currentTimeMillis() + 30_000)));
        app.settle();
        app.top(RedemptionActivity.class);
        app.advance(31_000);
        app.top(MerchantHomeActivity.class);
    }
}

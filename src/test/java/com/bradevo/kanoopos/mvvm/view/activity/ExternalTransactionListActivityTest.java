package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.SuccessScreenActivity;
import com.google.gson.JsonElement;

import org.junit.Test;

/** Confirming the incoming Sand Dollar payments that wait for the merchant. */
public class ExternalTransactionListActivityTest extends AppTest {

    /** As the owner, from the home menu to the payments waiting for confirmation. */
    private void openList() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 2);
        app.item("gv_home", 4);
        app.top(ExternalTransactionListActivity.class);
    }

    @Test
    public void aWaitingPaymentIsConfirmedAfterTheMerchantSaysSo() {
        openList();

        // The second row: Cancel leaves it waiting, Confirm takes it.
        app.item("rcv_external_transaction", 1, "tv_confirm");
        assertEquals("Confirm the payment of $42.00 from Guest 4410?", app.text("android:message"));
        app.dialogButton("cancel");
        assertFalse(record("externalSandDollar", "id", "EXT-0002").get("synced").getAsBoolean());
        app.item("rcv_external_transaction", 1, "tv_confirm");
        app.dialogButton("ok");
        assertEquals("The payment has been confirmed.", app.text("android:message"));
        app.dialogButton("ok");

        app.top(SuccessScreenActivity.class);
        assertEquals("Guest 4410", app.text("tv_success_name"));
        assertEquals("$42.00", app.text("tv_success_amount"));
        assertTrue(record("externalSandDollar", "id", "EXT-0002").get("synced").getAsBoolean());
        assertFalse(record("externalSandDollar", "id", "EXT-0001").get("synced").getAsBoolean());
    }

    @Test
    public void paymentsConfirmedElsewhereLeaveTheListWhenTheScreenIsMadeAnew() {
        openList();
        assertTrue(app.has("rcv_external_transaction"));

        for (JsonElement payment : server.data().getAsJsonArray("externalSandDollar")) {
            payment.getAsJsonObject().addProperty("synced", true);
        }
        app.recreate();
        assertFalse(app.has("rcv_external_transaction"));
    }
}

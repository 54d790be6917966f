package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;

public class TerminalCashAdjustActivityTest extends AppTest {

    private double cash() {
        JsonObject t = server.data().getAsJsonArray("terminals").get(0).getAsJsonObject();
        return t.get("cashBalance").getAsDouble();
    }

    private void openCashAdjust() {
        loginAs("1001", "135790");
        app.item("gv_home", 5);
        app.item("gv_home", 2);
        app.top(TerminalCashAdjustActivity.class);
    }

    @Test
    public void merchantSetsTheCountedCashBalance() {
        openCashAdjust();
        assertEquals("$500.00", app.text("tv_current_balance"));
        app.type("edt_adjust_reason", "Counted the drawer");
        app.type("edt_new_cash_balance", "52000");
        assertEquals("$520.00", app.text("edt_new_cash_balance"));
        assertEquals("$20.00", app.text("tv_differences"));
        app.click("tv_adjust");

        app.top(TerminalCashAdjustConfirmActivity.class);
        assertEquals("$520.00", app.text("tv_new_balance"));
        assertEquals("$20.00", app.text("tv_differences"));
        assertEquals("Counted the drawer", app.text("tv_reason"));
        app.click("ln_confirm");

        app.top(TerminalCashAdjustSuccessActivity.class);
        assertEquals("$20.00", app.text("tv_differences"));
        assertEquals("Nadia Rolle", app.text("tv_store_manager"));
        assertEquals(520.0, cash(), 0.001);
        app.click("iv_close");
        app.top(MerchantHomeActivity.class);
    }

    @Test
    public void anAdjustmentNeedsAReasonAndANewBalance() {
        openCashAdjust();
        app.click("tv_adjust");
        assertEquals("Please enter a reason for the adjustment.", app.text("android:message"));
        app.dialogButton("ok");

        app.type("edt_adjust_reason", "Recount");
        app.click("tv_adjust");
        assertEquals("Please enter the actual cash balance.", app.text("android:message"));
        app.dialogButton("ok");

        app.type("edt_new_cash_balance", "50000");
        app.click("tv_adjust");
        assertEquals("The actual cash balance is the same as the current balance.", app.text("android:message"));
        app.dialogButton("ok");

        // An empty drawer is a real count: the whole balance is the difference.
        app.type("edt_new_cash_balance", "0");
        assertEquals("-$500.00", app.text("tv_differences"));

        app.top(TerminalCashAdjustActivity.class);
        assertEquals(500.0, cash(), 0.001);
    }
}

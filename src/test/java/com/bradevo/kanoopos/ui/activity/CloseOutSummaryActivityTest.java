package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class CloseOutSummaryActivityTest extends AppTest {

    private JsonObject terminal() {
        return server.data().getAsJsonArray("terminals").get(0).getAsJsonObject();
    }

    /** A sale and a refund made on this terminal in its open session. */
    private void sessionSales() {
        JsonArray transactions = server.data().getAsJsonArray("transactions");
        JsonObject sale = transactions.get(0).getAsJsonObject().deepCopy();
        sale.addProperty("id", "200001");
        sale.addProperty("timestamp", System.currentTimeMillis());
        JsonObject refund = sale.deepCopy();
        refund.addProperty("id", "200002");
        refund.addProperty("transactionType", "RefundTransaction");
        refund.addProperty("amount", 5.0);
        refund.addProperty("_kind", "refund");
        transactions.add(sale);
        transactions.add(refund);
    }

    private void openSummary() {
        app.click("main_cash_out");
        app.top(CloseOutConfirmActivity.class);
        app.click("tv_close_out_continue");
        app.top(CloseOutSummaryActivity.class);
    }

    @Test
    public void closeOutShowsTheSessionThenEndsItAndLogsOut() {
        sessionSales();
        loginAs("1001", "135790");
        openSummary();
        assertEquals("Nadia Rolle", app.text("tv_name"));
        assertEquals("$30.00", app.text("tv_close_out_sales"));
        assertEquals("$5.00", app.text("tv_close_out_refunds"));
        assertTrue(app.has("tv_minus_refunds"));
        assertEquals("$25.00", app.text("tv_close_out_total_net"));
        assertEquals("$500.00", app.text("tv_close_out_opening"));

        app.click("ll_close_out_confirm");
        app.top(ConfirmPinActivity.class);
        app.type("edt_pin", "111111");
        app.click("tv_continue");
        assertEquals("The PIN is incorrect.", app.text("android:message"));
        app.dialogButton("ok");
        assertEquals(0, terminal().getAsJsonArray("closedSessions").size());

        app.type("edt_pin", "135790");
        app.click("tv_continue");
        app.top(CloseOutSuccessActivity.class);
        assertEquals("Close out complete", app.text("tv_close_out_complete"));
        app.click("iv_close_out_close");
        app.top(MerchantLoginActivity.class);
        JsonArray closed = terminal().getAsJsonArray("closedSessions");
        assertEquals(1, closed.size());
        assertEquals(25.0, closed.get(0).getAsJsonObject().get("totalNet").getAsDouble(), 0.001);
    }

    @Test
    public void onlyAManagerClosesOutForStaff() {
        loginAs("1003", "112233");
        openSummary();
        app.click("ll_close_out_confirm");
        app.click("tv_close_out_as_manager");
        app.top(MerchantLoginActivity.class);
        assertEquals("Manager ID", app.text("tv_user_id_pin"));

        // The staff user's own ID is not a manager's.
        app.type("edt_login_user_id", "1003");
        app.click("iv_login_next");
        app.type("edt_pin", "112233");
        assertEquals("You do not have permission to close out.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(MerchantLoginActivity.class);
        assertEquals(0, terminal().getAsJsonArray("closedSessions").size());

        app.type("edt_login_user_id", "1002");
        app.click("iv_login_next");
        app.type("edt_pin", "246802");
        app.top(CloseOutSuccessActivity.class);
        app.click("iv_close_out_close");
        app.top(MerchantLoginActivity.class);
        JsonObject closed = terminal().getAsJsonArray("closedSessions").get(0).getAsJsonObject();
        assertEquals("Marcus", closed.getAsJsonObject("staff").get("firstName").getAsString());
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

public class EODSummaryActivityTest extends AppTest {

    private static JsonObject session(long end, double sale, double loaded, double withdrawn) {
        JsonObject s = new JsonObject();
        s.addProperty("timestamp", end);
        s.addProperty("startTime", end - 3_600_000);
        s.addProperty("endTime", end);
        s.addProperty("sale", sale);
        s.addProperty("giftCardRedeem", 0.0);
        s.addProperty("coupon", 0.0);
        s.addProperty("refund", 0.0);
        s.addProperty("totalNet", sale);
        s.addProperty("loaded", loaded);
        s.addProperty("withdrawn", withdrawn);
        s.addProperty("topup", 0.0);
        return s;
    }

    @Test
    public void endOfDayAddsUpTodaysSessions() {
        long now = System.currentTimeMillis();
        JsonObject terminal = server.data().getAsJsonArray("terminals").get(0).getAsJsonObject();
        JsonArray closed = terminal.getAsJsonArray("closedSessions");
        closed.add(session(now - 2 * 86_400_000L, 99.0, 99.0, 0.0)); // two days ago: not today's
        closed.add(session(now - 1, 20.0, 15.0, -40.0));
        JsonObject sale = server.data().getAsJsonArray("transactions").get(0).getAsJsonObject().deepCopy();
        sale.addProperty("id", "200001");
        sale.addProperty("timestamp", now);
        server.data().getAsJsonArray("transactions").add(sale);
        terminal.addProperty("sessionStart", now - 1);

        loginAs("1001", "135790");
        app.item("gv_home", 4);
        app.top(EODSummaryActivity.class);
        assertEquals("Front Counter", app.text("tv_terminal_id"));
        assertEquals("$50.00", app.text("tv_close_out_sales"));
        assertEquals("$50.00", app.text("tv_close_out_total_net"));
        assertEquals("$15.00", app.text("tv_close_out_loaded"));
        assertEquals("$40.00", app.text("tv_close_out_withdrawn"));
        // The balance is what the day's loads and withdrawals left: 15 - 40.
        assertEquals("$25.00", app.text("tv_close_out_balance"));
        assertTrue(app.has("tv_minus_balance"));
        app.click("iv_close");
        app.top(MerchantHomeActivity.class);
    }

    @Test
    public void endOfDayKeepsTheCentsOfLargeSessions() {
        long now = System.currentTimeMillis();
        JsonObject terminal = server.data().getAsJsonArray("terminals").get(0).getAsJsonObject();
        terminal.getAsJsonArray("closedSessions").add(session(now - 2, 300000.07, 0.0, 0.0));
        terminal.getAsJsonArray("closedSessions").add(session(now - 1, 200000.05, 0.0, 0.0));
        terminal.addProperty("sessionStart", now);

        loginAs("1001", "135790");
        app.item("gv_home", 4);
        app.top(EODSummaryActivity.class);
        assertEquals("$500,000.12", app.text("tv_close_out_sales"));
    }
}

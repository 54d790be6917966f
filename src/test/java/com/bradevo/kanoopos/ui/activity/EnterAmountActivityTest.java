package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Loading money onto a customer's card: the amount, the card's code, the fee table, the load. */
public class EnterAmountActivityTest extends AppTest {

    /** From the launcher to the load amount screen (Payments, then Load). */
    private void openLoad() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.item("gv_home", 1);
        app.top(EnterAmountActivity.class);
    }

    /** Continue with the amount typed, then the card's code typed on the code screen. */
    private void continueWith(String amount, String code) {
        app.type("edt_amount", amount);
        app.click("tv_amount_submit");
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
        app.type("edt_redemption_code", code);
        app.enter("edt_redemption_code");
    }

    private JsonObject merchant() {
        return server.data().getAsJsonArray("merchants").get(0).getAsJsonObject();
    }

    @Test
    public void aCashCardLoadsTheAmountAfterItsFeesShow() {
        openLoad();
        continueWith("10000", "CL123456789");

        app.top(EnterAmountActivity.class);
        assertEquals("Submit", app.text("tv_amount_submit"));
        app.click("tv_amount_submit");

        app.top(SuccessScreenActivity.class);
        assertEquals("Ava Smith", app.text("tv_success_name"));
        assertEquals("$100.00", app.text("tv_success_amount"));
        assertEquals("Cash Card Load", app.text("tv_success_type"));
        assertEquals(350.00, record("cards", "load", "CL123456789").get("balance").getAsDouble(), 0.001);
        assertEquals(4900.00, merchant().get("balance").getAsDouble(), 0.001);
        // The customer hands over the amount and its 1.90 of fees in cash.
        assertEquals(601.90, terminalCash(), 0.001);
    }

    @Test
    public void theFeeTableListsTheLoadAndGoesWhenTheAmountChanges() {
        openLoad();
        continueWith("10000", "CL123456789");

        app.top(EnterAmountActivity.class);
        // 1.5% load fee, 10% VAT on it and a 0.25 convenience fee.
        String[][] rows = {{"Load Amount", "100.00"}, {"Load Fee", "1.50"}, {"Convenience Fee", "0.25"},
                {"VAT", "0.15"}, {"Total Fee", "1.90"}, {"You Will Pay", "101.90"}};
        androidx.recyclerview.widget.RecyclerView fees = app.view("rcv_fees");
        assertEquals(rows.length, fees.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            android.view.View row = fees.getChildAt(i);
            assertEquals(rows[i][0], ((android.widget.TextView) row.findViewById(com.bradevo.kanoopos.R.id.tv_fee_type)).getText().toString());
            assertEquals(rows[i][1], ((android.widget.TextView) row.findViewById(com.bradevo.kanoopos.R.id.tv_fee)).getText().toString());
        }

        app.type("edt_amount", "5000");
        assertFalse(app.has("rcv_fees"));
        assertEquals("Continue", app.text("tv_amount_submit"));
        app.click("tv_amount_submit");
        app.top(RedemptionActivity.class);
        assertEquals(250.00, record("cards", "load", "CL123456789").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aSandDollarCardLoadsThroughItsOwnService() {
        openLoad();
        continueWith("2000", "SDLOAD00000000000000000001");
        app.click("tv_amount_submit");

        app.top(SuccessScreenActivity.class);
        assertEquals("$20.00", app.text("tv_success_amount"));
        assertEquals("Sand Dollar Card Load", app.text("tv_success_type"));
        assertEquals(140.00, record("cards", "load", "SDLOAD00000000000000000001").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void anEmptyAmountAWrongCodeAndAShortMerchantLoadNothing() {
        openLoad();
        app.click("tv_amount_submit");
        assertEquals("Please enter an amount.", app.text("android:message"));
        app.dialogButton("ok");

        continueWith("10000", "CL1234");
        assertEquals("Wrong code. Please scan a valid code.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_redemption_code", "CL999999999");
        app.enter("edt_redemption_code");
        app.top(EnterAmountActivity.class);
        assertEquals("The code is invalid.", app.text("android:message"));
        app.dialogButton("ok");
        assertEquals("Continue", app.text("tv_amount_submit"));

        merchant().addProperty("balance", 50.0);
        app.click("tv_amount_submit");
        app.click("vk_input_code");
        app.type("edt_redemption_code", "CL123456789");
        app.enter("edt_redemption_code");
        app.click("tv_amount_submit");
        app.top(EnterAmountActivity.class);
        assertEquals("The merchant of this cash card does not have enough money.", app.text("android:message"));
        assertEquals(250.00, record("cards", "load", "CL123456789").get("balance").getAsDouble(), 0.001);
        assertEquals(500.00, terminalCash(), 0.001);
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

/**
 * Mobile top-ups and phone plans, paid in cash: the carrier, the method, the amount or the plan,
 * then the customer's code.
 */
public class SelectCarrierActivityTest extends AppTest {

    /** From the launcher through Payments, Top Up, the carrier's row and the method's row. */
    private void open(String carrierRow, String methodRow) {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.item("gv_home", 4);
        app.top(SelectCarrierActivity.class);
        app.click(carrierRow);
        app.top(SelectMethodActivity.class);
        app.click(methodRow);
    }

    private void enterCode(String code) {
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
        app.enterCode(code);
    }

    @Test
    public void aBtcTopUpGoesThroughTheExchange() {
        open("rl_btc_top_up", "ll_minutes");
        app.top(EnterAmountActivity.class);
        assertEquals("Top Up Amount", app.text("tv_amount_label"));
        app.type("edt_amount", "2500");
        app.click("tv_amount_submit");
        enterCode("BTC1234");

        app.top(SuccessScreenActivity.class);
        assertEquals("BTC Prepaid", app.text("tv_success_name"));
        assertEquals("$25.00", app.text("tv_success_amount"));
        assertEquals("Top Up", app.text("tv_success_type"));
        assertEquals(27.50, record("phones", "carrier", "BTC").get("balance").getAsDouble(), 0.001);
        assertEquals(525.00, terminalCash(), 0.001);
    }

    @Test
    public void anAlivTopUpIsCheckedThenPaid() {
        open("rl_aliv_top_up", "ll_minutes");
        app.type("edt_amount", "15000");
        app.click("tv_amount_submit");
        app.top(EnterAmountActivity.class);
        assertEquals("Top Up failed: the amount is over the limit of $100.00.", app.text("android:message"));
        app.dialogButton("ok");

        app.type("edt_amount", "2000");
        app.click("tv_amount_submit");
        enterCode("ALIVTOPUP000000001");

        app.top(SuccessScreenActivity.class);
        assertEquals("ALIV Prepaid", app.text("tv_success_name"));
        assertEquals("$20.00", app.text("tv_success_amount"));
        assertEquals(20.00, record("phones", "carrier", "ALIV").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void eachCarriersCodesHaveTheirOwnLength() {
        open("rl_btc_top_up", "ll_minutes");
        app.type("edt_amount", "1000");
        app.click("tv_amount_submit");
        enterCode("ALIVTOPUP000000001");
        assertEquals("Wrong code. Please scan a valid code.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_redemption_code", "BTC9999");
        app.enter("edt_redemption_code");
        assertEquals("The code is invalid.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(RedemptionActivity.class);
        assertEquals(2.50, record("phones", "carrier", "BTC").get("balance").getAsDouble(), 0.001);
        assertEquals(500.00, terminalCash(), 0.001);
    }

    @Test
    public void aBtcTopUpOverTheLimitIsRefusedByTheExchange() {
        open("rl_btc_top_up", "ll_minutes");
        app.type("edt_amount", "15000");
        app.click("tv_amount_submit");
        enterCode("BTC1234");
        assertEquals("Top Up failed: the amount is over the limit of $100.00.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(RedemptionActivity.class);
        assertEquals(2.50, record("phones", "carrier", "BTC").get("balance").getAsDouble(), 0.001);
    }
}

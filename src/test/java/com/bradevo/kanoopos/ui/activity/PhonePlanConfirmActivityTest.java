package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

/** Buying a phone plan in cash: the plan's code, the plan and its total to confirm, the purchase. */
public class PhonePlanConfirmActivityTest extends AppTest {

    /** From the launcher to the code screen of Payments, Top Up, the carrier, then Phone Plan. */
    private void openPhonePlan(String carrierRow) {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.item("gv_home", 4);
        app.click(carrierRow);
        app.click("ll_phone_plan");
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
    }

    @Test
    public void aBtcPlanPaysThePlanAndTheLoan() {
        openPhonePlan("rl_btc_top_up");
        app.enterCode("BTCPLAN00001");

        app.top(PhonePlanConfirmActivity.class);
        assertEquals("+1 242 555 0123", app.text("tv_phone_buy_phone_plan"));
        assertEquals("7 Day Unlimited - 7 days", app.text("tv_type_phone_plan"));
        assertEquals("$14.00", app.text("tv_price_phone_plan"));
        assertEquals("$1.50", app.text("tv_loan_phone_plan"));
        assertEquals("$15.50", app.text("tv_total_phone_plan"));
        app.click("btn_confirm_phone_plan");

        app.top(SuccessScreenActivity.class);
        assertEquals("BTC Prepaid", app.text("tv_success_name"));
        assertEquals("$15.50", app.text("tv_success_amount"));
        assertEquals("Phone Plan Purchase", app.text("tv_success_type"));
        assertEquals(0.00, record("phones", "carrier", "BTC").get("loanBalance").getAsDouble(), 0.001);
        assertEquals("BTC-7D", record("phones", "carrier", "BTC").getAsJsonObject("plan").get("id").getAsString());
        assertEquals(515.50, terminalCash(), 0.001);
    }

    @Test
    public void anAlivPlanTakesOnlyAnAlivPlanCode() {
        openPhonePlan("rl_aliv_top_up");
        app.enterCode("BTCPLAN00001");
        assertEquals("Wrong code. Please scan a valid code.", app.text("android:message"));
        app.dialogButton("ok");
        app.enterCode("ALIVPLAN00000000001");

        app.top(PhonePlanConfirmActivity.class);
        assertEquals("30 Day 10GB", app.text("tv_type_phone_plan"));
        assertEquals("$30.00", app.text("tv_total_phone_plan"));
        app.click("btn_confirm_phone_plan");

        app.top(SuccessScreenActivity.class);
        assertEquals("ALIV Prepaid", app.text("tv_success_name"));
        assertEquals("$30.00", app.text("tv_success_amount"));
        assertEquals("ALIV-30D", record("phones", "carrier", "ALIV").getAsJsonObject("plan").get("id").getAsString());
        assertEquals(530.00, terminalCash(), 0.001);
    }
}

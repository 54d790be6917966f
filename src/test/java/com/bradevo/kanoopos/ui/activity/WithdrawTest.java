package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A customer's cash withdrawal at the counter: the card's withdraw code, then the cash paid out. */
public class WithdrawTest extends AppTest {

    /** From the launcher to the code screen of Payments, then Withdraw, on the typed-code tab. */
    private void openWithdraw() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.item("gv_home", 2);
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
    }

    private JsonObject terminal() {
        return server.data().getAsJsonArray("terminals").get(0).getAsJsonObject();
    }

    @Test
    public void aCashCardWithdrawsAndTheTerminalPaysOut() {
        openWithdraw();
        app.enterCode("CW12345678901234");

        app.top(SuccessScreenActivity.class);
        assertEquals("Ava Smith", app.text("tv_success_name"));
        assertEquals("$40.00", app.text("tv_success_amount"));
        assertEquals("Cash Card Withdraw", app.text("tv_success_type"));
        // 40.00 and its fee of 1% plus 0.50.
        assertEquals(209.10, record("cards", "withdraw", "CW12345678901234").get("balance").getAsDouble(), 0.001);
        assertEquals(460.00, terminal().get("cashBalance").getAsDouble(), 0.001);
    }

    @Test
    public void refusedWithdrawalsSayWhyAndPayNothing() {
        openWithdraw();
        String[][] refused = {
                {"CW1234", "Wrong code. Please scan a valid code."},
                {"CW99999999999999", "The code is invalid."}};
        for (String[] code : refused) {
            app.enterCode(code[0]);
            assertEquals(code[0], code[1], app.text("android:message"));
            app.dialogButton("ok");
            app.top(RedemptionActivity.class);
        }
        record("cards", "withdraw", "CW12345678901234").addProperty("balance", 30.0);
        app.enterCode("CW12345678901234");
        assertEquals("The customer does not have enough money to withdraw.", app.text("android:message"));
        app.dialogButton("ok");

        record("cards", "withdraw", "CW12345678901234").addProperty("balance", 250.0);
        terminal().addProperty("cashBalance", 20.0);
        app.enterCode("CW12345678901234");
        app.top(RedemptionActivity.class);
        assertEquals(250.00, record("cards", "withdraw", "CW12345678901234").get("balance").getAsDouble(), 0.001);
        assertEquals(20.00, terminal().get("cashBalance").getAsDouble(), 0.001);
    }
}

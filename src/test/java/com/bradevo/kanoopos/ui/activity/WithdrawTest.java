package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonElement;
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

    private void enterCode(String code) {
        app.type("edt_redemption_code", code);
        app.enter("edt_redemption_code");
    }

    private JsonObject card(String withdrawCode) {
        for (JsonElement e : server.data().getAsJsonArray("cards")) {
            JsonObject codes = e.getAsJsonObject().getAsJsonObject("codes");
            if (codes != null && codes.has("withdraw") && withdrawCode.equals(codes.get("withdraw").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no card " + withdrawCode);
    }

    private JsonObject terminal() {
        return server.data().getAsJsonArray("terminals").get(0).getAsJsonObject();
    }

    @Test
    public void aCashCardWithdrawsAndTheTerminalPaysOut() {
        openWithdraw();
        enterCode("CW12345678901234");

        app.top(SuccessScreenActivity.class);
        assertEquals("Ava Smith", app.text("tv_success_name"));
        assertEquals("$40.00", app.text("tv_success_amount"));
        assertEquals("Cash Card Withdraw", app.text("tv_success_type"));
        // 40.00 and its fee of 1% plus 0.50.
        assertEquals(209.10, card("CW12345678901234").get("balance").getAsDouble(), 0.001);
        assertEquals(460.00, terminal().get("cashBalance").getAsDouble(), 0.001);
    }

    @Test
    public void refusedWithdrawalsSayWhyAndPayNothing() {
        openWithdraw();
        String[][] refused = {
                {"CW1234", "Wrong code. Please scan a valid code."},
                {"CW99999999999999", "The code is invalid."}};
        for (String[] code : refused) {
            enterCode(code[0]);
            assertEquals(code[0], code[1], app.text("android:message"));
            app.dialogButton("ok");
            app.top(RedemptionActivity.class);
        }
        card("CW12345678901234").addProperty("balance", 30.0);
        enterCode("CW12345678901234");
        assertEquals("The customer does not have enough money to withdraw.", app.text("android:message"));
        app.dialogButton("ok");

        card("CW12345678901234").addProperty("balance", 250.0);
        terminal().addProperty("cashBalance", 20.0);
        enterCode("CW12345678901234");
        app.top(RedemptionActivity.class);
        assertEquals(250.00, card("CW12345678901234").get("balance").getAsDouble(), 0.001);
        assertEquals(20.00, terminal().get("cashBalance").getAsDouble(), 0.001);
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

/** Taking a payment: the amount, the customer's wallet code and/or gift cards, the success screen. */
public class PaymentActivityTest extends AppTest {

    /** From the launcher to the payment screen (Payments, then Pay) with the amount typed. */
    private void openPayment(String amount) {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.item("gv_home", 0);
        app.top(PaymentActivity.class);
        app.type("edt_amount", amount);
    }

    private double card(String payCode) {
        return record("cards", "pay", payCode).get("balance").getAsDouble();
    }

    private double giftCard(String code) {
        return record("giftCards", "code", code).get("balance").getAsDouble();
    }

    private double merchant() {
        return record("merchants", "id", "1001").get("balance").getAsDouble();
    }

    @Test
    public void aScannedWalletCodePaysTheAmount() {
        openPayment("2000");
        app.click("rl_scan");
        app.scan("KK12345678");

        app.top(SuccessScreenActivity.class);
        assertEquals("Ava Smith", app.text("tv_success_name"));
        assertEquals("$20.00", app.text("tv_success_amount"));
        assertEquals("Fee: $0.00", app.text("tv_success_fee"));
        assertEquals("Cash Card Purchase", app.text("tv_success_type"));
        assertEquals(230.00, card("KK12345678"), 0.001);
        assertEquals(5020.00, merchant(), 0.001);
    }

    @Test
    public void giftCardsPayFirstAndTheWalletPaysTheRest() {
        openPayment("8000");
        app.click("rl_scan");
        app.click("vk_input_code");
        app.type("edt_redemption_code", "GC-00000001");
        app.enter("edt_redemption_code");

        app.top(PaymentActivity.class);
        assertEquals("-$50.00", app.text("tv_payment_gift_card"));
        assertEquals("$30.00", app.text("tv_payment_total"));
        app.click("rl_scan");
        app.scan("GC-00000002");
        app.top(PaymentActivity.class);
        assertEquals("-$70.00", app.text("tv_payment_gift_card"));
        assertEquals("$10.00", app.text("tv_payment_total"));
        app.click("rl_scan");
        app.scan("KK12345678");

        app.top(SuccessScreenActivity.class);
        assertEquals("$80.00", app.text("tv_success_amount"));
        assertEquals(0.00, giftCard("GC-00000001"), 0.001);
        assertEquals(0.00, giftCard("GC-00000002"), 0.001);
        assertEquals(240.00, card("KK12345678"), 0.001);
        // 70.00 of gift cards less their 1% redemption fee, and 10.00 from the wallet.
        assertEquals(5079.30, merchant(), 0.001);
    }

    @Test
    public void giftCardsAloneCanPayTheWholeAmount() {
        openPayment("4000");
        app.click("rl_scan");
        app.scan("GC-00000001");

        app.top(SuccessScreenActivity.class);
        assertEquals("Gift Card Redemption", app.text("tv_success_type"));
        assertEquals("$40.00", app.text("tv_success_amount"));
        assertEquals("Fee: $0.40", app.text("tv_success_fee"));
        assertEquals(10.00, giftCard("GC-00000001"), 0.001);
    }

    @Test
    public void refusedCodesShowWhyAndTakeNothing() {
        openPayment("2000");
        app.click("rl_scan");
        app.click("vk_input_code");
        String[][] refused = {
                {"12345", "The code is invalid."},
                {"KX00000000", "The code has expired."},
                {"GC-EXPIRED01", "This gift card has expired."},
                {"GC-CANCELED1", "This gift card has been canceled."}};
        for (String[] code : refused) {
            app.type("edt_redemption_code", code[0]);
            app.enter("edt_redemption_code");
            assertEquals(code[0], code[1], app.text("android:message"));
            app.dialogButton("ok");
            app.top(RedemptionActivity.class);
        }
        assertEquals(25.00, giftCard("GC-EXPIRED01"), 0.001);
        assertEquals(5000.00, merchant(), 0.001);
    }

    @Test
    public void theMerchantsDiscountLowersWhatTheCustomerPays() {
        record("merchants", "id", "1001").addProperty("customerDiscount", 10);
        openPayment("2000");
        assertEquals("Discount 10.0%", app.text("tv_payment_discount"));
        assertEquals("$18.00", app.text("tv_payment_total"));
        app.click("rl_scan");
        app.scan("KK12345678");

        app.top(SuccessScreenActivity.class);
        assertEquals("$18.00", app.text("tv_success_amount"));
        assertEquals(232.00, card("KK12345678"), 0.001);
    }

    @Test
    public void aCreditCardShortOfTheAmountShowsItsFeeAndIsRefused() {
        openPayment("120000");
        app.click("rl_scan");
        app.scan("CC87654321");

        app.top(PaymentActivity.class);
        assertEquals("Credit Card Number", app.text("tv_amount_card_label"));
        assertEquals("**** **** **** 1111", app.text("tv_amount_card_number"));
        // 3% of 1,200.00 plus 0.30
        assertEquals("$36.30", app.text("tv_fee"));
        assertEquals("$1,236.30", app.text("tv_consumer_pay_value"));
        app.click("tv_amount_pay");
        assertEquals("Not enough money.", app.text("android:message"));
        assertEquals(1000.00, card("CC87654321"), 0.001);
    }
}

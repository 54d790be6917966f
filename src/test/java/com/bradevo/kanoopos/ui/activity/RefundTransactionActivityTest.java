package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class RefundTransactionActivityTest extends AppTest {

    /** From home to the refund of the seed's KK purchase (31 December 2024, $30.00), to its customer code. */
    private void refundThePurchase() {
        app.item("gv_home", 3);
        showTransactionsFrom(2024, 12, 31);
        app.item("list_transactions", 1);
        app.click("ll_refund_transaction");
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
    }

    private void amount(String digits) {
        app.top(RefundTransactionActivity.class);
        app.type("edt_refund_amount", digits);
        app.click("tv_confirm_refund");
    }

    private JsonObject record(String list, int index) {
        return server.data().getAsJsonArray(list).get(index).getAsJsonObject();
    }

    private double kkBalance() {
        return record("cards", 0).get("balance").getAsDouble();
    }

    @Test
    public void managerRefundsPartOfAPurchaseToTheCustomersCard() {
        loginAs("1001", "135790");
        refundThePurchase();
        app.enterCode("RF1234567890123");
        amount("1250");
        app.top(ConfirmRefundActivity.class);
        assertEquals("$30.00", app.text("tv_transaction_detail_amount"));
        assertEquals("$12.50", app.text("tv_amount_refund"));
        app.click("tv_confirm_refund");

        app.top(RefundSuccessActivity.class);
        assertEquals("$12.50", app.text("tv_refund_amount"));
        app.click("iv_close_refund_success");
        app.top(TransactionDetailActivity.class);
        assertEquals("Refunded", app.text("tv_refund_status"));
        assertFalse(app.has("ll_refund_transaction"));
        assertEquals(262.50, kkBalance(), 0.001);
        assertEquals(4987.50, record("merchants", 0).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void wrongCodesCardsAndAmountsAreRefused() {
        loginAs("1001", "135790");
        refundThePurchase();
        app.enterCode("RF12345");
        assertEquals("Wrong code. Please scan a valid code.", app.text("android:message"));
        app.dialogButton("ok");

        // The refund code of another customer's card.
        app.enterCode("RF9876543210987");
        amount("");
        assertEquals("The amount is invalid.", app.text("android:message"));
        app.dialogButton("ok");
        amount("1000");
        app.click("tv_confirm_refund");
        assertEquals("The destination card is invalid.", app.text("android:message"));
        app.dialogButton("ok");

        app.back();
        app.back();
        app.top(RedemptionActivity.class);
        app.enterCode("RF1234567890123");
        amount("4000");
        app.click("tv_confirm_refund");
        assertEquals("The refund amount is more than the amount paid.", app.text("android:message"));
        assertEquals(250.00, kkBalance(), 0.001);
    }

    @Test
    public void staffRefundsOnlyWithAManagersScannedCode() throws Exception {
        loginAs("1003", "112233");
        refundThePurchase();
        app.enterCode("RF1234567890123");
        amount("3000");
        app.click("tv_confirm_refund");
        app.top(RedemptionActivity.class);
        app.scan("ABCDEFGHI");
        assertEquals("The manager code does not exist.", app.text("android:message"));
        app.dialogButton("ok");

        app.scan(managersRefundCode());
        app.top(RefundSuccessActivity.class);
        assertEquals("$30.00", app.text("tv_refund_amount"));
        assertEquals(280.00, kkBalance(), 0.001);
        JsonObject refund = record("transactions", 2);
        assertEquals("Marcus", refund.getAsJsonObject("manager").get("firstName").getAsString());
        app.click("iv_close_refund_success");
        app.top(TransactionDetailActivity.class);
        assertEquals("Refunded", app.text("tv_refund_status"));
    }

    /** The manager's own phone signs him in and asks for a refund code: what its QR code shows. */
    private static String managersRefundCode() throws Exception {
        JsonObject login = post("lantarex/25/accounts/login/pos",
                "username=manager%40coralreef.example&pinPass=246802&deviceId=MANAGER-PHONE&appPlatform=2", null);
        String token = login.getAsJsonObject("result").getAsJsonObject("loginInformation").get("token").getAsString();
        return post("visipay/api/getKeyRefundQRCode", "", token).get("result").getAsString();
    }

    private static JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("deviceId", "MANAGER-PHONE");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonElement body = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        return body.getAsJsonObject();
    }
}

package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.ui.activity.TransactionDetailActivity;
import com.bradevo.kanoopos.ui.activity.TransactionListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class SendsGCRefundActivityTest extends AppTest {

    @Test
    public void giftCardRefundRequestCarriesPhotosAndMemo() throws Exception {
        loginAs("1001", "135790");
        app.item("gv_home", 3);
        showTransactionsFrom(2024, 12, 31);
        app.item("list_transactions", 0);
        app.top(TransactionDetailActivity.class);
        assertEquals("Gift Card Redemption", app.text("tv_transaction_detail_type"));
        app.click("ll_refund_transaction");
        app.top(SendsGCRefundActivity.class);

        app.type("edt_reason_to_refund", "Torn card!");
        app.click("tv_send_request");
        assertEquals("Please enter only letters and numbers.", app.text("android:message"));
        app.dialogButton("ok");

        app.type("edt_reason_to_refund", "Card was torn at the till");
        app.click("tv_take_picture");
        app.photo();
        app.click("tv_take_picture");
        app.photo();
        app.click("tv_send_request");
        assertEquals("Your request was sent successfully.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(TransactionListActivity.class);

        JsonObject redemption = server.data().getAsJsonArray("transactions").get(1).getAsJsonObject();
        assertEquals("PENDING", redemption.get("refundStatus").getAsString());
        JsonObject request = redemption.getAsJsonObject("_refundRequest");
        assertEquals("Card was torn at the till", request.get("memo").getAsString());
        assertEquals(2, request.get("images").getAsInt());
    }
}

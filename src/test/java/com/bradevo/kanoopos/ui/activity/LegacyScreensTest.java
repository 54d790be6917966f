package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.item.ItemData;
import com.bradevo.kanoopos.item.WithdrawRefundItem;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.response.VisipayGetDetailQRCodeResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The screens no other screen opens, each started by its Intent with the extras its code reads. */
public class LegacyScreensTest extends AppTest {

    private static final String GIFT_CARD = "{\"idTransaction\":9001,\"cert_value\":50.0,\"currency\":\"BSD\","
            + "\"giftKardUserId\":3001,\"isGiftKard\":1,\"accountType\":\"\"}";
    private static final String KK_CARD = "{\"accountType\":\"KK\",\"qrCode\":\"KK12345678\",\"balance\":250.0,"
            + "\"currency\":\"BSD\",\"purchase_value\":\"$250.00\"}";

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static <T> T json(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    private double serverBalance(String list, int index) {
        return server.data().getAsJsonArray(list).get(index).getAsJsonObject().get("balance").getAsDouble();
    }

    /** Opens the ring-up screen once per kard, as each scanned kard does: the list gathers both. */
    private void ringUpGiftCardAndKashKard() {
        loginAs("1001", "135790");
        app.start(intent(KardDetailActivity.class).putExtra(KardDetailActivity.EXT_KARD_ITEM, json(GIFT_CARD, KardResponse.class)));
        app.start(intent(KardDetailActivity.class).putExtra(KardDetailActivity.EXT_KARD_ITEM, json(KK_CARD, KardResponse.class)));
        app.top(KardDetailActivity.class);
    }

    @Test
    public void ringUpSpendsTheGiftCardFirstAndChargesTheRestToTheCard() {
        ringUpGiftCardAndKashKard();
        app.click("accept_btn_ringup");
        assertEquals("Please enter an amount.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_ringup_monney", "70");
        assertEquals("$20.00", app.text("tv_you_pay"));
        app.click("accept_btn_ringup");
        assertEquals("Payment Successful", app.text("tv_title_success"));
        assertEquals("$70.00", app.text("text_ringup_amount"));
        assertEquals(0.0, serverBalance("giftCards", 0), 0.001);
        assertEquals(230.0, serverBalance("cards", 0), 0.001);
    }

    @Test
    public void ringUpRefusesARestTheCardCannotCover() {
        ringUpGiftCardAndKashKard();
        app.type("edt_ringup_monney", "400");
        app.click("accept_btn_ringup");
        assertEquals("Not enough money.", app.text("android:message"));
        assertEquals(50.0, serverBalance("giftCards", 0), 0.001);
        assertEquals(250.0, serverBalance("cards", 0), 0.001);
    }

    @Test
    public void topUpLoadsTheCashCardAndRecordsIt() {
        loginAs("1001", "135790");
        app.start(intent(TopUpActivity.class).putExtra(TopUpActivity.TOP_UP_TYPE, "topup-kk-by-cash")
                .putExtra(TopUpActivity.QRCODE, "CL123456789").putExtra(TopUpActivity.CASHCARD_NUMBER, "CL123456789")
                .putExtra(TopUpActivity.ITEM_KARD, json("{\"accountType\":\"KK\"}", VisipayGetDetailQRCodeResponse.class)));
        assertEquals("CL123456789", app.text("tv_account"));
        app.click("iv_accept_topup");
        assertEquals("Please enter an amount.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_amount", "25");
        app.click("iv_accept_topup");
        assertEquals("Amount: $25.00", app.text("tv_amount"));
        assertEquals(275.0, serverBalance("cards", 0), 0.001);
    }

    @Test
    public void paymentResultShowsThePushedReward() {
        app.start(intent(PaymentResultActivity.class).putExtra("push_type_from_notification",
                json("{\"pushType\":29,\"moneySpent\":12.5,\"nameUserKanoo\":\"Ava\",\"infoCard\":\"KK-4821\"}", ItemData.class)));
        assertEquals("Congratulations!", app.text("tv_title_success"));
        assertEquals("Ava has received a reward.", app.text("text_ringup_sucess"));
        assertEquals("$12.50", app.text("text_ringup_amount"));
    }

    @Test
    public void recoveryEmailGoesOnlyToAnAccountsAddress() {
        app.start(intent(SendEmailRecoveryPass.class));
        app.click("btnsendmail");
        assertEquals("Enter your email", app.text("android:alertTitle"));
        app.dialogButton("ok");
        app.type("edtsendemail", "nobody@mail.example");
        app.click("btnsendmail");
        assertEquals("This email does not exist.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edtsendemail", "owner@coralreef.example");
        app.click("btnsendmail");
        assertEquals("Instructions to reset your PIN have been sent to your email.", app.text("android:message"));
        assertNotNull(server.lastOtp());
    }

    @Test
    public void resetPinShowsTheInputOfTheChosenMethod() {
        app.start(intent(ResetPINActivity.class));
        assertTrue(app.has("edt_input_email"));
        app.item("sp_change_pin_method", 1);
        assertEquals("Phone Number", app.text("tv_title_method_selected"));
        assertTrue(app.has("edt_input_phone_number"));
    }

    @Test
    public void orderSuccessClosesOnItsIcon() {
        app.start(intent(OrderSuccessActivity.class));
        assertEquals("Payment complete", app.text("payment_complete"));
        app.click("image_close");
        assertTrue(app.top() == null || app.top().isFinishing());
    }

    @Test
    public void withdrawSuccessShowsAmountAndFee() {
        app.start(intent(WithdrawSuccessActivity.class).putExtra(WithdrawSuccessActivity.WITHDRAW_ITEM,
                json("{\"amount\":40.0,\"amountFee\":1.5}", WithdrawRefundItem.class)));
        assertEquals("$40", app.text("tv_withdraw_amount"));
        assertEquals("Fee: $1.50", app.text("tv_withdraw_fee"));
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.widget.PuchRatingBar;

import org.junit.Test;

/** Punching a customer's punch card: its code, then the card with one more star. */
public class PunchRedeemActitivyTest extends AppTest {

    /** From the launcher to the code screen of Payments, then Punch Card, on the typed-code tab. */
    private void openPunchCard() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.item("gv_home", 3);
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
    }

    @Test
    public void aPunchIsRecordedAndShownAsAStar() {
        openPunchCard();
        app.enterCode("PC-00000001");

        app.top(PunchRedeemActitivy.class);
        PuchRatingBar stars = app.view("punch_detail_rating");
        assertEquals(4, stars.getRating());
        assertEquals(10, stars.getMaxRating());
        assertEquals("Buy 10 coffees, get one free", app.text("punch_detail_info_kard_detail"));
        assertEquals("4th punch recorded", app.text("txt_punch_recorded"));
        assertEquals(4, record("giftCards", "code", "PC-00000001").get("currentPunch").getAsInt());
        app.click("btn_finish");
        app.top(MerchantHomeActivity.class);
    }

    @Test
    public void aGiftCardOrAFullPunchCardIsNotPunched() {
        openPunchCard();
        app.enterCode("GC-00000001");
        assertEquals("The code is invalid.", app.text("android:message"));
        app.dialogButton("ok");

        record("giftCards", "code", "PC-00000001").addProperty("currentPunch", 10);
        app.enterCode("PC-00000001");
        app.top(RedemptionActivity.class);
        assertEquals(10, record("giftCards", "code", "PC-00000001").get("currentPunch").getAsInt());
    }
}

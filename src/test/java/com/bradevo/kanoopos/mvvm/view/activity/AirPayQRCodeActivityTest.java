package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.SuccessScreenActivity;
import com.google.gson.JsonElement;

import org.junit.Test;

/** The terminal's AirPay QR code: the customer's phone scans it and pays; a push ends on the success screen. */
public class AirPayQRCodeActivityTest extends AppTest {

    @Test
    public void aPhoneScanningTheTerminalsCodePaysAndTheSuccessScreenShows() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.click("ln_more");
        app.item("gv_home", 0);
        app.top(AirPayQRCodeActivity.class);
        assertEquals("AirPay QR Code", app.text("main_title_toolbar"));

        String code = app.qrCode("img_qrcode");
        assertEquals(app.text("tv_qr_code_value"), code);
        assertEquals("OK", Hosts.walletPays(code, "CC87654321", "12.50"));
        assertEquals(1, Hosts.deliverPushes());
        app.settle();

        app.top(SuccessScreenActivity.class);
        assertEquals("Liam Brown", app.text("tv_success_name"));
        assertEquals("$12.50", app.text("tv_success_amount"));
        // 3% of 12.50 plus 0.30
        assertEquals("Fee: $0.68", app.text("tv_success_fee"));
        JsonElement merchant = server.data().getAsJsonArray("merchants").get(0);
        assertEquals(5012.50, merchant.getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }
}

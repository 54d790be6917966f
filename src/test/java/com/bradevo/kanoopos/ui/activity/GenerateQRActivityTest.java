package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

/** The manager's refund QR code: a key from the server, shown as a QR code. */
public class GenerateQRActivityTest extends AppTest {

    private void openManagerQr(String userId, String pin) {
        loginAs(userId, pin);
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 0);
        app.item("gv_home", 5);
        app.top(GenerateQRActivity.class);
    }

    @Test
    public void aManagerGetsTheQrCodeOfARefundKey() {
        openManagerQr("1002", "246802");
        String key = app.qrCode("img_qrcode");
        assertTrue("a 9-character key: " + key, key != null && key.matches("[A-Z0-9]{9}"));
    }

    @Test
    public void staffGetNoManagerCode() {
        openManagerQr("1003", "112233");
        assertEquals("Manager permission denied.", app.text("android:message"));
        app.dialogButton("ok");
        assertNull(app.qrCode("img_qrcode"));
    }
}

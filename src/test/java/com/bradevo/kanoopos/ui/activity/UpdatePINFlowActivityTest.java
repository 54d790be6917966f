package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;

import org.junit.Test;

public class UpdatePINFlowActivityTest extends AppTest {

    private String ownerPin() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("pin").getAsString();
    }

    @Test
    public void ownerChangesThePinFromSettings() {
        loginAs("1001", "135790");
        app.item("gv_home", 5);
        assertEquals("Change PIN", app.text("tv_name"));
        app.item("gv_home", 0);
        app.top(UpdatePINFlowActivity.class);

        app.type("edt_pin", "111111");
        assertEquals("The PIN is incorrect.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_pin", "135790");

        app.type("edt_pin", "135790");
        assertEquals("The new PIN must be different from the current PIN.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_pin", "246810");

        app.type("edt_pin", "246811");
        assertEquals("The new PINs do not match.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_pin", "246810");

        app.top(MerchantHomeActivity.class);
        assertEquals("246810", ownerPin());
    }

    @Test
    public void forgottenPinIsResetWithTheCodeSentToThePhone() {
        app.launch();
        Hosts.refreshPushToken();
        app.settle();
        app.type("edt_login_user_id", "1001");
        app.click("iv_login_next");
        app.click("tv_forgot_pin");
        app.top(UpdatePINFlowActivity.class);

        // The country list stays open when the device turns.
        app.click("ln_flag_selected");
        app.recreate();
        app.click("iv_close_dialog");

        // A number of another country's length is refused before any code is sent.
        app.click("ln_flag_selected");
        app.item("rv_countries_code", 1);
        assertEquals("1", app.text("tv_countries_code"));
        app.type("edt_method_input_phone", "5550100");
        app.click("view_continue");
        assertEquals("The phone number format is invalid.", app.text("android:message"));
        app.dialogButton("ok");

        app.click("ln_flag_selected");
        app.item("rv_countries_code", 0);
        assertEquals("1242", app.text("tv_countries_code"));
        app.type("edt_method_input_phone", "5550100");
        app.click("view_continue");
        assertEquals("A verification code has been sent to your phone number.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(EnterOTPActivity.class);

        String code = server.lastOtp();
        app.type("edt_otp", code.equals("0000") ? "1111" : "0000");
        assertEquals("The verification code is invalid.", app.text("android:message"));
        app.dialogButton("ok");
        app.type("edt_otp", code);

        app.top(UpdatePINFlowActivity.class);
        app.type("edt_pin", "246810");
        app.type("edt_pin", "246810");
        app.top(MerchantLoginActivity.class);
        assertEquals("246810", ownerPin());

        app.type("edt_pin", "246810");
        app.top(MerchantHomeActivity.class);
    }
}

package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.ui.activity.ConfirmPinActivity;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.google.gson.JsonElement;

import org.junit.Test;

public class TerminalInfoActivityTest extends AppTest {

    private boolean registered(String terminalId) {
        for (JsonElement e : server.data().getAsJsonArray("terminals")) {
            if (terminalId.equals(e.getAsJsonObject().get("terminalId").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void merchantDeregistersTheTerminalWithThePinAndIsLoggedOut() {
        loginAs("1001", "135790");
        app.click("tv_terminal_info");
        app.top(TerminalInfoActivity.class);
        assertEquals("Coral Reef Market", app.text("tv_merchant_name"));
        assertEquals("Front Counter", app.text("tv_terminal_name"));
        assertEquals(TERMINAL, app.text("tv_terminal_id"));
        assertEquals("+12425550100", app.text("tv_phone"));
        assertEquals("12 Bay Street, Nassau", app.text("tv_address"));

        app.click("tv_deregister_terminal");
        assertEquals("Deregister the terminal Front Counter?", app.text("tv_name_merchant_confirm_deregister"));
        app.click("tv_deregister");
        app.top(ConfirmPinActivity.class);
        app.type("edt_pin", "135791");
        app.click("tv_continue");
        assertEquals("The PIN is incorrect.", app.text("android:message"));
        app.dialogButton("ok");
        assertTrue("a wrong PIN deregisters nothing", registered(TERMINAL));

        app.type("edt_pin", "135790");
        app.click("tv_continue");
        app.top(MerchantLoginActivity.class);
        assertFalse(registered(TERMINAL));
    }

    @Test
    public void onlyAMerchantOnHomeMaySeeDeregister() {
        app.launch();
        Hosts.refreshPushToken();
        app.settle();
        app.click("iv_terminal_info");
        app.top(TerminalInfoActivity.class);
        assertEquals("Front Counter", app.text("tv_terminal_name"));
        assertFalse("not from the login screen", app.has("tv_deregister_terminal"));
        assertFalse(app.has("view_phone"));
        assertFalse(app.has("view_address"));
        app.back();

        app.type("edt_login_user_id", "1003");
        app.click("iv_login_next");
        app.type("edt_pin", "112233");
        app.top(MerchantHomeActivity.class);
        app.click("tv_terminal_info");
        assertEquals("12 Bay Street, Nassau", app.text("tv_address"));
        assertFalse("not for staff", app.has("tv_deregister_terminal"));
    }
}

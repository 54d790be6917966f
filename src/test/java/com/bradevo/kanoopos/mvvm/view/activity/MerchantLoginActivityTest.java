package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;

import org.junit.Test;

public class MerchantLoginActivityTest extends AppTest {

    private void openLogin() {
        app.launch();
        Hosts.refreshPushToken();
        app.settle();
        app.top(MerchantLoginActivity.class);
    }

    @Test
    public void ownerLogsInWithUserIdAndPin() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        assertEquals("Coral Reef Market", app.text("main_title_toolbar"));
        assertEquals("Logged in as: Nadia Rolle", app.text("tv_user_info"));
    }

    @Test
    public void unknownUserAndWrongPinsAreRefusedUntilTheAccountLocks() {
        openLogin();
        app.type("edt_login_user_id", "9999");
        app.click("iv_login_next");
        assertEquals("Invalid user ID.", app.text("android:message"));
        app.dialogButton("ok");

        app.type("edt_login_user_id", "1001");
        app.click("iv_login_next");
        for (int left = 4; left >= 1; left--) {
            app.type("edt_pin", "000000");
            assertEquals("Incorrect PIN or password. Attempts left: " + left, app.text("android:message"));
            app.dialogButton("ok");
        }
        app.type("edt_pin", "000000");
        assertEquals("Your account has been locked. Please contact your manager.", app.text("android:message"));
        app.dialogButton("ok");
        // Locked: the right PIN is refused too.
        app.type("edt_pin", "135790");
        assertEquals("Your account has been locked. Please contact your manager.", app.text("android:message"));
        app.top(MerchantLoginActivity.class);
    }

    @Test
    public void usersTheTerminalMayNotServeAreToldWhy() {
        loginAs("1004", "778899");
        assertEquals("You do not have permission to sign in.", app.text("android:message"));
        assertTrue("the refusal is reported to the log collector",
                server.gelfLogs().toString().contains("permission_denied: " + TERMINAL));
        app.dialogButton("ok");

        app.click("iv_back");
        app.type("edt_login_user_id", "2001");
        app.click("iv_login_next");
        app.type("edt_pin", "999000");
        assertEquals("This terminal is already registered to Coral Reef Market"
                + " - please sign in with an account of that merchant.", app.text("android:message"));
        app.top(MerchantLoginActivity.class);
    }
}

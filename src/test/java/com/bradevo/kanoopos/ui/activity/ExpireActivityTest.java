package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;
import com.bradevo.kanoopos.mvvm.view.activity.TerminalInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ExpireActivityTest extends AppTest {

    private JsonObject settings() {
        return server.data().getAsJsonObject("settings");
    }

    /** The home screen asks the server again (terminal info, unread count) when the user comes back to it. */
    private void comeBackToHome() {
        app.click("tv_terminal_info");
        app.back();
    }

    @Test
    public void sessionsTheServerEndedSendTheUserBackToLogin() throws Exception {
        loginAs("1001", "135790");
        settings().addProperty("sessionTimeoutMinutes", 0.00001);
        comeBackToHome();
        app.top(ExpireActivity.class);
        assertEquals("Your session has timed out. Please sign in again.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(MerchantLoginActivity.class);
        assertEquals("1001", app.text("edt_login_user_id"));

        settings().addProperty("sessionTimeoutMinutes", 480);
        app.click("iv_login_next");
        app.type("edt_pin", "135790");
        server.data().getAsJsonArray("merchants").get(0).getAsJsonObject().addProperty("active", false);
        comeBackToHome();
        app.top(ExpireActivity.class);
        assertEquals("This merchant account has been deactivated. Please contact support.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(MerchantLoginActivity.class);

        server.data().getAsJsonArray("merchants").get(0).getAsJsonObject().addProperty("active", true);
        app.click("iv_login_next");
        app.type("edt_pin", "135790");
        app.top(MerchantHomeActivity.class);
        // The server forgets every session (a restart): the token is no longer known.
        server.reset();
        comeBackToHome();
        app.top(ExpireActivity.class);
        assertEquals("You have been logged out. Please sign in again.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(MerchantLoginActivity.class);
        assertEquals("", app.text("edt_login_user_id"));
    }

    @Test
    public void maintenanceAndAnOutdatedAppAreAnnounced() {
        loginAs("1001", "135790");
        settings().addProperty("maintenance", true);
        comeBackToHome();
        app.top(ExpireActivity.class);
        assertEquals("The server is under maintenance. Please try again later.", app.text("android:message"));
        app.dialogButton("ok");
        // The terminal info screen's own call met the maintenance (its notice took the Back): OK leaves the user there.
        app.top(TerminalInfoActivity.class);

        settings().addProperty("maintenance", false);
        settings().addProperty("minAppVersion", "99.0");
        app.back();
        app.top(ExpireActivity.class);
        assertEquals("A new version of the app is available. Please update to continue.", app.text("android:message"));
        app.dialogButton("ok");
        Intent store = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        app.top(ExpireActivity.class);
    }
}

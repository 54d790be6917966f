package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

public class ConfirmPinActivityTest extends AppTest {

    @Test
    public void lockedTerminalOpensOnlyWithTheUsersPin() {
        loginAs("1001", "135790");
        app.click("ln_lock");
        app.top(ConfirmPinActivity.class);
        assertEquals("Enter your PIN to unlock the screen", app.text("tv_pin_note"));

        app.back();
        app.top(ConfirmPinActivity.class);
        // The lock outlives the app: started again, it logs in and shows the lock at once.
        app.close();
        app.launch();
        app.top(ConfirmPinActivity.class);

        app.type("edt_pin", "111111");
        app.click("tv_continue");
        assertEquals("The PIN is incorrect.", ((TextView) app.view("android:message")).getText().toString());
        app.dialogButton("ok");
        app.top(ConfirmPinActivity.class);

        app.type("edt_pin", "135790");
        app.click("tv_continue");
        app.top(MerchantHomeActivity.class);
        app.close();
        app.launch();
        app.top(MerchantHomeActivity.class);
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;

import org.junit.Test;

public class TerminalNotRegisteredActivityTest extends AppTest {

    @Override
    protected String deviceId() {
        return "POS-NEW-0001";
    }

    @Test
    public void staffOnAnUnregisteredTerminalIsAskedToGetItRegisteredAndCanLogOut() {
        loginAs("1003", "112233");
        app.top(TerminalNotRegisteredActivity.class);
        assertEquals("This terminal is not registered. Please ask a manager to register it.",
                app.text("tv_ask_register_terminal"));
        assertFalse("staff can't register", app.has("rl_register_terminal"));

        app.click("tv_log_out");
        app.top(MerchantLoginActivity.class);
        // Logged out: started again, the app asks for the login instead of using the stored one.
        app.close();
        app.launch();
        app.top(MerchantLoginActivity.class);
        assertEquals("", app.text("edt_login_user_id"));
    }
}

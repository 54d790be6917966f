package com.bradevo.kanoopos.ui.activity;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

public class ScreenSaverActivityTest extends AppTest {

    @Test
    public void cashAdjustIdleForTwentySecondsShowsTheScreenSaverUntilATouch() {
        loginAs("1001", "135790");
        app.item("gv_home", 5);
        app.item("gv_home", 2);
        app.top(TerminalCashAdjustActivity.class);

        app.advance(21000);
        app.top(ScreenSaverActivity.class);
        app.tap("img_screen_saver");
        app.top(TerminalCashAdjustActivity.class);

        app.back();
        app.top(MerchantHomeActivity.class);
        app.advance(60000);
        app.top(MerchantHomeActivity.class);
    }
}

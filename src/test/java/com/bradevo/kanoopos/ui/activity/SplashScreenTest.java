package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;

import org.junit.Test;

public class SplashScreenTest extends AppTest {

    @Test
    public void storedAccountLogsInAgainWhenTheAppStarts() {
        loginAs("1001", "135790");
        app.close();

        app.launch();
        app.top(MerchantHomeActivity.class);
        assertEquals("Logged in as: Nadia Rolle", app.text("tv_user_info"));
    }

    @Test
    public void storedPinTheServerNoLongerTakesLeadsToTheLoginScreen() {
        loginAs("1001", "135790");
        app.close();
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("pin", "246810");

        app.launch();
        app.top(MerchantLoginActivity.class);
        assertEquals("1001", app.text("edt_login_user_id"));
    }
}

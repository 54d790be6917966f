package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.pm.PackageManager;

import com.bradevo.kanoopos.AppDriver;
import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;
import com.bradevo.kanoopos.utility.PrintUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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

    @Test
    public void onTheA60ADeniedPrinterPermissionStillLeadsToTheLogin() {
        AppDriver.pax("A60");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashScreen splash = (SplashScreen) app.launch();
        splash.onRequestPermissionsResult(PrintUtils.PERMISSION_CODE,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        app.settle();
        app.top(MerchantLoginActivity.class);
    }
}

package com.bradevo.kanoopos.ui.activity;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherGoesThroughTheSplashScreenToTheLogin() {
        app.launch();
        Hosts.refreshPushToken();
        app.settle();
        app.top(MerchantLoginActivity.class);
    }
}

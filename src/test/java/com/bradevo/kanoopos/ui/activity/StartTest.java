package com.bradevo.kanoopos.ui.activity;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensTheSplashScreen() {
        app.launch();
        app.top(SplashScreen.class);
    }
}

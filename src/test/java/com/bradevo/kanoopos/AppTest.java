package com.bradevo.kanoopos;

import android.provider.Settings;

import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/**
 * Base of the app's tests: one replacement server for the run (the app reads its URL from the
 * system property kanoopos.server when it starts), put back to its seed before each test, the
 * terminal's device id, and a driver that plays the device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The registered terminal of the seed data. */
    protected static final String TERMINAL = "POS-A60-0001";

    protected static ReplacementServer server;
    protected AppDriver app;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
            System.setProperty("kanoopos.server", server.url());
        }
    }

    @Before
    public void freshDevice() throws Exception {
        server.reset();
        // The app keeps its login in static fields, which outlive one test's application.
        VKRegApplication.getInstance().logoutMerchant();
        VKRegApplication.getInstance().logoutStaff();
        Constant.token = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, deviceId());
        app = new AppDriver();
    }

    /** The terminal this device is: registered unless a test says otherwise. */
    protected String deviceId() {
        return TERMINAL;
    }

    @After
    public void closeApp() {
        app.close();
    }
}

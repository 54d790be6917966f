package com.bradevo.kanoopos;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import server.ReplacementServer;

/**
 * Base of the app's tests: one replacement server for the run (the app reads its URL from the
 * system property kanoopos.server when it starts), put back to its seed before each test, the
 * terminal's device id, and a driver that plays the device.
 */
@RunWith(RobolectricTestRunner.class)
// As the README's start (StartApp) runs: the login animation plays on real bitmaps and ends.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The app runs in the foreground while a test drives it.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        process.pkgList = new String[] {RuntimeEnvironment.getApplication().getPackageName()};
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // FileProvider keeps the folders it resolved, which were the last test's files folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        app = new AppDriver();
    }

    /** The terminal this device is: registered unless a test says otherwise. */
    protected String deviceId() {
        return TERMINAL;
    }

    /**
     * From the launcher to the screen after the login animation, as the given user: the home
     * screen on the seed's registered terminal.
     */
    protected void loginAs(String userId, String pin) {
        app.launch();
        Hosts.refreshPushToken();
        app.settle();
        app.type("edt_login_user_id", userId);
        app.click("iv_login_next");
        app.type("edt_pin", pin);
    }

    /** On the transaction list: shows the transactions from that day on (the custom date range). */
    protected void showTransactionsFrom(int year, int month, int day) {
        app.click("layout_filter_transaction_history");
        app.click("layout_filter_custom");
        app.click("tv_filter_start_date");
        app.pick("time_years", year);
        app.pick("time_mouths", month);
        app.pick("time_days", day);
        app.click("btn_done_filter_history");
    }

    /**
     * The record of the server's live data list whose field {@code key} (of a card: also its code
     * of that kind under "codes", e.g. pay, load, withdraw) is {@code value}.
     */
    protected static JsonObject record(String list, String key, String value) {
        for (JsonElement e : server.data().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.has(key) ? o.get(key) : o.has("codes") ? o.getAsJsonObject("codes").get(key) : null;
            if (v != null && value.equals(v.getAsString())) return o;
        }
        throw new AssertionError("no " + key + " " + value + " in " + list);
    }

    /** The cash in this terminal's drawer, on the server. */
    protected static double terminalCash() {
        return server.data().getAsJsonArray("terminals").get(0).getAsJsonObject().get("cashBalance").getAsDouble();
    }

    @After
    public void closeApp() {
        app.close();
    }
}

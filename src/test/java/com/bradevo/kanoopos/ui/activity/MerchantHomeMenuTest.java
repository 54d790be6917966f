package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;
import com.bradevo.kanoopos.Hosts;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeMenuTest extends AppTest {

    private List<String> menu() {
        GridView grid = app.view("gv_home");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(com.bradevo.kanoopos.R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void homeShowsTheServersMenuInPagesOfSixWithSubmenus() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        assertEquals("Coral Reef Market", app.text("main_title_toolbar"));
        assertEquals("2", app.text("tv_unread_number"));
        assertEquals(List.of("Payments", "Orders", "Sand Dollar", "Transactions", "EOD Summary", "Settings"), menu());
        assertFalse("one page", app.has("ln_more"));

        app.item("gv_home", 0);
        assertEquals("Payments", app.text("tv_sub_menu"));
        assertEquals(List.of("Pay", "Load", "Withdraw", "Punch Card", "Top Up", "Generate QR"), menu());
        app.click("ln_more");
        assertEquals(List.of("AirPay QR Code"), menu());
        assertFalse(app.has("ln_more"));
        app.click("ln_back");
        assertEquals("Pay", menu().get(0));
        app.back();
        assertEquals("Payments", menu().get(0));
        assertFalse(app.has("tv_sub_menu"));

        app.item("gv_home", 3);
        app.top(TransactionListActivity.class);
    }

    @Test
    public void aFeatureSwitchedOffOnTheServerOpensNothing() {
        record("features", "code", "merchantfeatures.transactionslist").addProperty("value", "0");
        JsonArray settings = record("features", "code", "merchantfeatures.terminal_settings").getAsJsonArray("children");
        settings.get(2).getAsJsonObject().addProperty("value", "0");
        loginAs("1001", "135790");

        app.item("gv_home", 3);
        assertEquals("This feature is not available for this terminal.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(MerchantHomeActivity.class);

        app.item("gv_home", 5);
        app.item("gv_home", 2);
        assertEquals("This feature is not available for this terminal.", app.text("android:message"));
        app.dialogButton("ok");
        app.top(MerchantHomeActivity.class);
    }

    @Test
    public void aMenuThatDisablesAllShowsTheAgencyLogoOnly() {
        JsonArray only = new JsonArray();
        JsonObject mof = new JsonObject();
        mof.addProperty("code", "merchantfeatures.government");
        mof.addProperty("name", "Government");
        mof.addProperty("value", "1");
        mof.addProperty("isDisableAllMenu", true);
        only.add(mof);
        server.data().add("features", only);
        loginAs("1001", "135790");

        app.top(MerchantHomeActivity.class);
        assertFalse(app.has("gv_home"));
        assertTrue(app.has("iv_agency_logo"));
        assertFalse(app.has("main_img_nfc"));
        assertFalse(app.has("main_cash_out"));
    }

    @Test
    public void homeWithoutALoginGoesBackToTheStart() {
        app.start(new Intent(RuntimeEnvironment.getApplication(), MerchantHomeActivity.class));
        Hosts.refreshPushToken();
        app.settle();
        app.top(MerchantLoginActivity.class);
    }
}

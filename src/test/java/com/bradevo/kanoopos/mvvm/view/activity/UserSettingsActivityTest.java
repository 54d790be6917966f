package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class UserSettingsActivityTest extends AppTest {

    private JsonObject owner() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private boolean switchOn() {
        return ((CompoundButton) app.view("switch_new_orders")).isChecked();
    }

    @Test
    public void newOrderPushSwitchShowsAndSavesTheServersSetting() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 5); // Settings
        app.item("gv_home", 3); // Notifications
        app.top(UserSettingsActivity.class);
        assertEquals("Notification Settings", app.text("main_title_toolbar"));
        assertTrue(switchOn());

        app.click("switch_new_orders");
        assertFalse(switchOn());
        assertEquals(0, owner().get("pushNewOrders").getAsInt());

        app.back();
        app.item("gv_home", 3);
        app.top(UserSettingsActivity.class);
        assertFalse(switchOn());
        app.click("switch_new_orders");
        assertEquals(1, owner().get("pushNewOrders").getAsInt());
    }
}

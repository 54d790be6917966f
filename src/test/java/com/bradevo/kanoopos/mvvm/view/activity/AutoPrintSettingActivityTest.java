package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.application.Constant;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

public class AutoPrintSettingActivityTest extends AppTest {

    private JsonObject owner() {
        return server.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private boolean switchOn() {
        return ((CompoundButton) app.view("switch_print")).isChecked();
    }

    @Test
    public void autoPrintSwitchSavesTheSettingOfTheSignedInUser() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.item("gv_home", 5); // Settings
        app.item("gv_home", 4); // Auto Print
        app.top(AutoPrintSettingActivity.class);
        assertEquals("Auto Print", app.text("main_title_toolbar"));
        assertFalse(switchOn());

        app.click("switch_print");
        assertTrue(switchOn());
        assertEquals(1, owner().get("autoPrint").getAsInt());
        assertTrue(Constant.isAutoPrint);

        app.click("switch_print");
        assertEquals(0, owner().get("autoPrint").getAsInt());
        assertFalse(Constant.isAutoPrint);
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonElement;

import org.junit.Test;

public class UpdateTerminalTest extends AppTest {

    @Test
    public void merchantRenamesTheTerminalFromSettings() {
        loginAs("1001", "135790");
        app.item("gv_home", 5);
        app.item("gv_home", 1);
        app.top(RegisterTerminalActivity.class);
        assertEquals("Terminal ID: POS-A60-0001", app.text("tv_terminal_id"));
        assertEquals("Front Counter", app.text("edt_terminal_name"));
        assertEquals("12 Bay Street, Nassau", app.text("tv_business_location_name"));

        app.type("edt_terminal_name", "Front Desk");
        app.click("tv_register_terminal");
        assertEquals("The terminal has been updated successfully.", app.text("android:message"));
        app.dialogButton("ok");

        app.top(MerchantHomeActivity.class);
        JsonElement t = server.data().getAsJsonArray("terminals").get(0);
        assertEquals("Front Desk", t.getAsJsonObject().get("name").getAsString());
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bradevo.kanoopos.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

public class RegisterTerminalActivityTest extends AppTest {

    @Override
    protected String deviceId() {
        return "POS-NEW-0001";
    }

    private JsonObject terminal(String terminalId) {
        for (JsonElement e : server.data().getAsJsonArray("terminals")) {
            if (terminalId.equals(e.getAsJsonObject().get("terminalId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void merchantRegistersThisTerminalAndGoesHome() {
        loginAs("1001", "135790");
        app.top(TerminalNotRegisteredActivity.class);
        assertEquals("This terminal is not registered. Please register it first.", app.text("tv_ask_register_terminal"));

        app.click("rl_register_terminal");
        app.top(RegisterTerminalActivity.class);
        app.tap("sp_business_location");
        app.item("sp_business_location", 2);
        assertEquals("3 West Bay Street, Cable Beach", app.text("tv_business_location_name"));
        app.type("edt_terminal_name", "Back Office");
        app.click("tv_register_terminal");
        assertEquals("The terminal has been registered successfully.", app.text("android:message"));
        app.dialogButton("ok");

        app.top(MerchantHomeActivity.class);
        JsonObject t = terminal("POS-NEW-0001");
        assertNotNull("the server knows the terminal", t);
        assertEquals("Back Office", t.get("name").getAsString());
        assertEquals(1001, t.get("merchantId").getAsLong());
        assertEquals("the chosen location", 12, t.get("businessLocationId").getAsLong());
    }

    @Test
    public void aBlankTerminalNameCannotBeRegistered() {
        loginAs("1001", "135790");
        app.click("rl_register_terminal");
        assertFalse(app.view("tv_register_terminal").isEnabled());
        app.type("edt_terminal_name", "   ");
        assertFalse("spaces are no name", app.view("tv_register_terminal").isEnabled());
        assertNull(terminal("POS-NEW-0001"));
    }
}

package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.bradevo.kanoopos.AppTest;

import org.junit.Test;

public class MerchantHomeActivityTest extends AppTest {

    @Test
    public void backOnHomeAsksBeforeTheAppCloses() {
        loginAs("1001", "135790");
        app.back();
        assertEquals("Do you want to exit the app?", ((TextView) app.view("android:message")).getText().toString());
        app.dialogButton("cancel");
        app.top(MerchantHomeActivity.class);

        app.back();
        app.dialogButton("ok");
        assertNull("no screen of the app is left", app.top());
    }
}

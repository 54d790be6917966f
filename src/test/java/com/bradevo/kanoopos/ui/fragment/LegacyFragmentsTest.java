package com.bradevo.kanoopos.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.widget.NavigationStateRelativeLayout;

import org.junit.Test;

/** The merchant fragments no screen hosts, each shown alone after the owner's login. */
public class LegacyFragmentsTest extends AppTest {

    @Test
    public void dashboardShowsTheMerchantsTotals() {
        loginAs("1001", "135790");
        app.show(new MerchantHomeFragment(), null);
        assertEquals("3", app.text("txt_audience"));
        assertEquals("3", app.text("txt_campaign"));
        assertEquals("165", app.text("txt_points"));
        assertEquals("1", app.text("txt_coupons"));
        assertEquals("4", app.text("txt_giftkards"));
    }

    @Test
    public void navigationShowsTheMerchantAndChecksTheChosenEntry() {
        loginAs("1001", "135790");
        app.show(new MerchantNavigationFragment(), null);
        assertEquals("Nadia Rolle", app.text("home_navigation_profile_name"));
        app.click("home_navigation_home_orders");
        assertTrue(app.<NavigationStateRelativeLayout>view("home_navigation_home_orders").isChecked());
        assertFalse(app.<NavigationStateRelativeLayout>view("home_navigation_home_redeem_now").isChecked());
    }
}

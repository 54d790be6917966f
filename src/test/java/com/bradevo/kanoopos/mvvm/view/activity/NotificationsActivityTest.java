package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.ui.activity.MerchantHomeActivity;
import com.bradevo.kanoopos.ui.activity.OrderDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

public class NotificationsActivityTest extends AppTest {

    /** The server's record of notification {@code id}, or null once it is cleared. */
    private JsonObject notification(long id) {
        for (JsonElement e : server.data().getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private int rows() {
        RecyclerView list = app.view("rl_notifications_list");
        return list.getAdapter().getItemCount();
    }

    private void openList() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        app.click("constr_main_bell");
        app.top(NotificationsActivity.class);
    }

    @Test
    public void bellListsNewOrderNotificationsToReadAndClear() {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        // The two unread new-order notifications; the payout one is of another type.
        assertEquals("2", app.text("tv_unread_number"));
        app.click("constr_main_bell");
        app.top(NotificationsActivity.class);
        assertEquals("Notifications (2)", app.text("main_title_toolbar"));
        assertEquals(3, rows());
        assertEquals("Order 10000006 was placed", app.text("tv_content_notification"));

        // A tap opens the order it tells of and marks it read.
        app.item("rl_notifications_list", 0);
        app.top(OrderDetailActivity.class);
        assertEquals("10000006", app.text("order_number"));
        app.back();
        assertEquals("Notifications (1)", app.text("main_title_toolbar"));
        assertEquals(1, notification(7002).get("isRead").getAsInt());

        // A swipe asks first; Cancel keeps the row, Clear removes it on the server too.
        app.swipe("rl_notifications_list", 1);
        app.dialogButton("cancel");
        assertEquals(3, rows());
        app.swipe("rl_notifications_list", 1);
        app.dialogButton("ok");
        assertEquals(2, rows());
        assertNull(notification(7003));

        app.click("main_img_option_menu");
        app.menu("Mark all as read");
        assertEquals("Notifications", app.text("main_title_toolbar"));
        assertEquals(1, notification(7001).get("isRead").getAsInt());

        app.click("main_img_option_menu");
        app.menu("Clear all");
        app.dialogButton("ok");
        assertFalse(app.has("rl_notifications_list"));
        assertNull(notification(7001));
        assertNull(notification(7002));
        // Only the new-order kind is cleared.
        assertTrue(notification(7004) != null);
        app.back();
        app.top(MerchantHomeActivity.class);
        assertFalse(app.has("tv_unread_number"));
    }

    @Test
    public void clearingANotificationTheServerNoLongerHasKeepsTheRowAndSaysWhy() {
        openList();
        // Another terminal of the merchant cleared it meanwhile.
        server.data().getAsJsonArray("notifications").remove(notification(7003));
        app.swipe("rl_notifications_list", 1);
        app.dialogButton("ok");
        assertEquals("notification not found", app.text("android:message"));
        app.dialogButton("ok");
        assertEquals(3, rows());
    }
}

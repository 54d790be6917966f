package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.Hosts;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.mvvm.view.activity.MerchantLoginActivity;
import com.bradevo.kanoopos.mvvm.view.activity.NotificationsActivity;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Pushes the merchant's backend sends to the terminal, through Firebase or Pushy, and the screens
 * their notifications open.
 */
public class NotificationActivityTest extends AppTest {

    private static Map<String, String> data(String... keysAndValues) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        return data;
    }

    @Test
    public void newOrderPushRaisesTheBellAndItsNotificationOpensTheList() throws Exception {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);
        assertEquals("2", app.text("tv_unread_number"));

        // A customer ordered: the backend records the notification and pushes it.
        JsonObject order = server.data().getAsJsonArray("notifications").get(0).getAsJsonObject().deepCopy();
        order.addProperty("id", 7005);
        order.addProperty("content", "Order 10000005 was placed");
        order.addProperty("createdDate", System.currentTimeMillis());
        server.data().getAsJsonArray("notifications").add(order);
        Hosts.push(data("pushType", "56", "idNotify", "7005", "title", "New order",
                "message", "Order 10000005 was placed"));
        app.settle();
        assertEquals("3", app.text("tv_unread_number"));

        app.tapNotification("Order 10000005 was placed");
        app.top(NotificationsActivity.class);
        assertEquals("Order 10000005 was placed", app.text("tv_content_notification"));
        // Opening it from its notification counts as reading it.
        assertEquals(1, order.get("isRead").getAsInt());
        assertEquals("Notifications (2)", app.text("main_title_toolbar"));
    }

    @Test
    public void eachPushTypeOpensTheScreenItNames() throws Exception {
        loginAs("1001", "135790");
        app.top(MerchantHomeActivity.class);

        // A card paid by NFC (Pushy delivers it): its notification opens the success screen.
        Hosts.pushy("{\"pushType\":29,\"message\":\"Ava Smith paid $12.50\",\"moneySpent\":\"12.50\","
                + "\"fee\":\"0.25\",\"last4\":\"4821\",\"nameUserKanoo\":\"Ava Smith\",\"referenceId\":\"REF777\"}");
        app.settle();
        app.tapNotification("Ava Smith paid $12.50");
        app.top(SuccessScreenActivity.class);
        assertEquals("$12.50", app.text("tv_success_amount"));
        assertEquals("Ava Smith", app.text("tv_success_name"));
        app.back();

        // A customer paid the terminal's QR code.
        Hosts.push(data("pushType", "44", "message", "Terminal QR payment", "totalAmount", "8.00",
                "fee", "0.10", "kardName", "Liam Brown"));
        app.settle();
        app.tapNotification("Terminal QR payment");
        app.top(SuccessScreenActivity.class);
        assertEquals("$8.00", app.text("tv_success_amount"));
        assertEquals("Liam Brown", app.text("tv_success_name"));
        app.back();

        // A government payment asks for the customer's card at once, without a notification.
        Hosts.push(data("pushType", "51", "option", "2", "amount", "35.00", "accessToken", "mof-1"));
        app.settle();
        app.top(RedemptionActivity.class);
        assertEquals("Scan to Pay", app.text("main_title_toolbar"));
        app.back();

        // The backend signed this terminal out.
        Hosts.push(data("pushType", "35", "message", "Signed out"));
        app.settle();
        app.top(ExpireActivity.class);
        assertEquals("You have been logged out. Please sign in again.", app.text("android:message"));
        assertTrue(VKRegApplication.merchantAccountObj == null);
        app.dialogButton("ok");
        app.top(MerchantLoginActivity.class);
    }

    @Test
    public void pushesWaitForASignedInMerchant() {
        app.launch();
        Hosts.refreshPushToken();
        app.settle();
        app.top(MerchantLoginActivity.class);
        Hosts.push(data("pushType", "56", "idNotify", "7001", "title", "New order", "message", "Order 10000001"));
        app.settle();
        Hosts.pushy("{\"pushType\":35,\"message\":\"Signed out\"}");
        app.settle();
        assertTrue(app.tray().isEmpty());
        app.top(MerchantLoginActivity.class);
    }
}

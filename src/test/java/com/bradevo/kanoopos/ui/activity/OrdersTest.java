package com.bradevo.kanoopos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The orders screens (jobs 23 and 24): the list with its tabs, search and filters, status changes,
 * cancelling and paying unpaid orders, pickups with and without the customer's code, school
 * orders, and the order detail reached from the list or by scanning an order's code. The scanner
 * is a device: codes are typed on the scanner screen's "Type code" tab, its own input path.
 */
public class OrdersTest extends AppTest {

    /** From the launcher, as the owner, through Orders in the home menu to the orders list. */
    private void openOrders() {
        loginAs("1001", "135790");
        app.item("gv_home", 1);
        app.item("gv_home", 0);
        app.top(OrdersActivity.class);
    }

    private void search(String keyword) {
        app.type("edt_search", keyword);
        app.enter("edt_search");
    }

    /** The detail of one order, found by its number in the orders list. */
    private void openDetail(String orderNumber) {
        openOrders();
        search(orderNumber);
        app.item("order_list", 0);
        app.top(OrderDetailActivity.class);
    }

    /** The order numbers the list shows, top to bottom. */
    private List<String> shownOrders() {
        ViewGroup list = app.view("order_list");
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View number = list.getChildAt(i).findViewById(R.id.order_number);
            if (number != null) numbers.add(((TextView) number).getText().toString());
        }
        return numbers;
    }

    private String serverStatus(String orderNumber) {
        return record("orders", "orderNumber", orderNumber).get("orderStatus").getAsString();
    }

    @Test
    public void ordersListSearchesSwitchesTabsAndFilters() {
        openOrders();
        assertEquals("10000006", shownOrders().get(0));

        search("Zoe");
        assertEquals(List.of("10000003", "10000007"), shownOrders());

        app.click("nsr_order_unpaid");
        assertEquals("the tab drops the search", "", app.text("edt_search"));
        assertEquals(List.of("10000005"), shownOrders());

        app.click("nsr_order_all");
        app.click("im_filter");
        app.click("tv_order_status");
        app.click("rb_ready");
        app.click("tv_pickup_location");
        app.item("rc_location", 2);
        assertEquals("Cable Beach", app.text("tv_pickup_location"));
        app.click("tv_apply_filter");
        assertEquals(List.of("10000003"), shownOrders());

        app.click("im_filter");
        app.click("tv_pickup_location");
        app.item("rc_location", 1);
        app.click("tv_apply_filter");
        assertTrue("no ready order at Bay Street", shownOrders().isEmpty());
        assertTrue(app.has("tv_no_orders_found"));
    }

    @Test
    public void statusMovesOnAndAnOrderAnotherStaffMovedIsReloaded() {
        openOrders();
        search("10000001");
        app.click("txt_order_status");
        app.item("rv_options", 0);
        assertEquals("PREPARING", app.text("txt_order_status"));
        assertEquals("PREPARING", serverStatus("10000001"));

        // Meanwhile another terminal hands the order over.
        record("orders", "orderNumber", "10000001").addProperty("orderStatus", "COMPLETE");
        app.click("txt_order_status");
        app.item("rv_options", 0);
        assertEquals("This order has been processed by another staff member.",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialogButton("ok");
        assertEquals("COMPLETED", app.text("txt_order_status"));
    }

    @Test
    public void cancellingAnUnpaidOrderAsksFirst() {
        openOrders();
        app.click("nsr_order_unpaid");
        app.click("btn_cancel_order");
        app.dialogButton("cancel");
        assertEquals("UNPAID", record("orders", "orderNumber", "10000005").get("paymentStatus").getAsString());
        assertEquals("NEW", serverStatus("10000005"));

        app.click("btn_cancel_order");
        app.dialogButton("ok");
        assertEquals("The order has been cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals("CANCELLED", serverStatus("10000005"));
        search("10000005");
        assertEquals("CANCELLED", app.text("txt_order_status"));
        assertFalse(app.has("btn_pay_order"));
    }

    @Test
    public void payingAnUnpaidOrderChargesTheCustomersWallet() {
        openOrders();
        app.click("nsr_order_unpaid");
        app.click("btn_pay_order");
        app.top(PaymentActivity.class);
        assertEquals("$11.88", app.text("tv_payment_total"));
        app.click("rl_scan");
        app.click("vk_input_code");
        app.enterCode("KX00000000");
        assertEquals("The code has expired.",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialogButton("ok");
        app.enterCode("KK12345678");

        app.top(OrdersActivity.class);
        assertEquals("PAID", record("orders", "orderNumber", "10000005").get("paymentStatus").getAsString());
        assertEquals("COMPLETE", serverStatus("10000005"));
        assertEquals(238.12, walletBalance("KK12345678"), 0.001);
    }

    private double walletBalance(String payCode) {
        return record("cards", "pay", payCode).get("balance").getAsDouble();
    }

    @Test
    public void pickupWithTheCustomersCodeChecksTheCode() {
        openOrders();
        search("10000003");
        app.click("btn_scan");
        app.click("tv_scan");
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");

        app.enterCode("OQ10000003");
        assertEquals("Wrong code. Please scan a valid code.",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialogButton("ok");
        app.enterCode("OQ100000010001");
        assertEquals("This QR code does not match the order.",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialogButton("ok");
        assertEquals("READY", serverStatus("10000003"));

        app.enterCode("OQ100000030001");
        app.top(OrdersActivity.class);
        assertEquals("Order completed!", ShadowToast.getTextOfLatestToast());
        assertEquals("COMPLETED", app.text("txt_order_status"));
        assertEquals("COMPLETE", serverStatus("10000003"));
    }

    @Test
    public void pickupWithoutScanningSendsThePhotoAndNote() throws Exception {
        openOrders();
        search("10000003");
        app.click("btn_scan");
        app.click("tv_pickup_without_scan");
        app.top(com.bradevo.kanoopos.mvvm.view.activity.WithoutScanningActivity.class);
        app.click("iv_blue_camera");
        app.photo();
        assertTrue("the photo shows with its close icon", app.has("iv_close_user_capture"));
        app.type("edt_note_pickup_without_scanning", "Left with the front desk");
        app.click("tv_done_without_scanning");

        app.top(OrdersActivity.class);
        assertEquals("COMPLETED", app.text("txt_order_status"));
        JsonObject delivery = record("orders", "orderNumber", "10000003").getAsJsonObject("deliveryInfo");
        assertEquals("Left with the front desk", delivery.get("note").getAsString());
        assertTrue(delivery.get("urlPhoto").getAsString().contains("/media/files/"));

        app.item("order_list", 0);
        app.top(OrderDetailActivity.class);
        assertEquals("Left with the front desk", app.text("tv_staff_note"));
        assertTrue(app.has("iv_photo_detail"));
    }

    @Test
    public void schoolOrderIsCompletedFromItsDialog() {
        openOrders();
        search("10000006");
        assertEquals("Complete", app.text("btn_scan"));
        app.click("btn_scan");
        assertEquals("Do you want to complete order #10000006?", app.text("tv_complete_order_message"));
        app.recreate();
        assertEquals("Do you want to complete order #10000006?", app.text("tv_complete_order_message"));
        app.click("tv_cancel");
        assertEquals("NEW", serverStatus("10000006"));

        app.click("btn_scan");
        app.click("tv_complete");
        assertFalse(app.has("tv_complete_order_message"));
        assertEquals("COMPLETED", app.text("txt_order_status"));
        assertEquals("COMPLETE", serverStatus("10000006"));
    }

    @Test
    public void orderDetailCompletesOneItemAtATime() {
        openDetail("10000006");
        assertEquals("Mia Smith", app.text("student_name"));
        ViewGroup items = app.view("order_detail_list");
        TextView first = items.getChildAt(0).findViewById(R.id.tv_complete_order_detail_item);
        first.performClick();
        app.settle();

        items = app.view("order_detail_list");
        assertEquals("Completed", ((TextView) items.getChildAt(0).findViewById(R.id.tv_complete_order_detail_item)).getText().toString());
        assertEquals("Complete", ((TextView) items.getChildAt(1).findViewById(R.id.tv_complete_order_detail_item)).getText().toString());
        assertEquals("NEW", serverStatus("10000006"));

        ((TextView) items.getChildAt(1).findViewById(R.id.tv_complete_order_detail_item)).performClick();
        app.settle();
        assertEquals("COMPLETE", serverStatus("10000006"));
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h600dp-land")
    public void onATabletTheDetailShowsTheTotalsInline() {
        openDetail("10000002");
        assertEquals("$26.40", app.text("tv_footer_total"));
        assertEquals("$2.40", app.text("tv_footer_tax"));
        assertEquals("$26.40", app.text("tv_money_sum"));
    }

    @Test
    public void scanOrderOpensTheDetailToConfirmThePickup() {
        loginAs("1001", "135790");
        app.item("gv_home", 1);
        app.item("gv_home", 1);
        app.top(RedemptionActivity.class);
        app.click("vk_input_code");
        app.enterCode("OQ100000040001");
        assertEquals("This order has already been completed.",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialogButton("ok");

        app.enterCode("OQ100000010001");
        app.top(OrderDetailActivity.class);
        assertEquals("10000001", app.text("order_number"));
        assertEquals("NEW", app.text("txt_order_status"));
        app.click("tv_confirm_order");
        assertEquals("COMPLETED", app.text("txt_order_status"));
        assertEquals("COMPLETE", serverStatus("10000001"));
    }
}

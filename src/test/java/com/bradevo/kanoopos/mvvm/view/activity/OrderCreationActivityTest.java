package com.bradevo.kanoopos.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bradevo.kanoopos.AppTest;
import com.bradevo.kanoopos.ui.activity.PaymentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Order creation (job 25), on a tablet held landscape: products browsed, searched or scanned into
 * the cart, a customer found by phone, and the order paid by the customer's QR code. The scanners
 * are devices: codes are typed on their "Type code" tabs, their own input path.
 */
@Config(qualifiers = "sw600dp-w1024dp-h600dp-land")
public class OrderCreationActivityTest extends AppTest {

    /** As the owner, through Orders → Create Order in the home menu. */
    private void openOrderCreation() {
        loginAs("1001", "135790");
        app.item("gv_home", 1);
        app.item("gv_home", 2);
        app.top(OrderCreationActivity.class);
    }

    private void payByQr(String payCode) {
        app.click("tv_create_order");
        app.click("view_pay_with_qr");
        app.top(PaymentActivity.class);
        app.click("rl_scan");
        app.click("vk_input_code");
        app.enterCode(payCode);
        app.top(OrderCreationActivity.class);
    }

    private String dialogMessage() {
        return ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private double walletBalance(String payCode) {
        return record("cards", "pay", payCode).get("balance").getAsDouble();
    }

    @Test
    public void createsAnOrderWithOptionsAndACustomerAndPaysItByQr() {
        openOrderCreation();
        // Coconut Bread scanned (typed on the scanner's tab): no options, straight into the cart.
        app.click("tv_switch_browse_product_mode");
        app.click("vk_input_code");
        app.enterCode("0012345000011");
        app.click("tv_switch_browse_product_mode");
        // Guava Duff found by name, whole, with an extra, a note and a second piece.
        app.type("edt_search_product", "guava");
        app.enter("edt_search_product");
        app.click("tv_add_product");
        app.item("spinner_item", 1);
        assertEquals("6.00 + 18.00 whole", "$24.00", app.text("tv_discount_product_detail"));
        app.click("cb_multi_option_product");
        app.type("edt_note_value", "no raisins");
        app.click("imv_plus_quantity");
        app.click("tv_add_or_update_product");
        // A second Coconut Bread in the cart.
        app.click("cart_img_plus_quantity");
        assertEquals("2 x 4.50 + 2 x (6.00 + 18.00 whole + 1.50 rum sauce)", "$60.00", app.text("tv_total_price"));
        assertTrue(app.screen().contains("#tv_option \"Whole - $18.00\n"));

        app.click("img_edit");
        app.type("edt_phone_number", "5550111");
        app.item("edt_phone_number", 0);
        assertEquals("Ava", app.text("edt_first_name"));
        assertEquals("+12425550111", app.text("edt_phone_number"));

        payByQr("KK12345678");
        assertEquals("Your order has been created", ((TextView) app.dialog().findViewById(
                com.bradevo.kanoopos.R.id.tv_order_confirm)).getText().toString());
        JsonArray orders = server.data().getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        assertEquals(60.00, order.get("toltalFinal").getAsDouble(), 0.001);
        assertEquals("Ava Smith", order.getAsJsonObject("deliveryInfo").get("receiverName").getAsString());
        assertEquals(190.00, walletBalance("KK12345678"), 0.001);
        assertEquals(3, record("products", "idProducts", "502").get("quantity").getAsInt());

        app.click("tv_back_to_homepage");
        app.top(com.bradevo.kanoopos.ui.activity.MerchantHomeActivity.class);
    }

    @Test
    public void anOrderBeyondTheStockShowsWhatIsShort() {
        openOrderCreation();
        // Drinks: Fresh Lime Juice is sold out.
        app.item("rcv_category", 1);
        app.click("tv_add_product");
        // A count too long for a number is held to the line's stock, also once the field is left.
        app.type("cart_edt_quantity_product", "99999999999");
        app.view("cart_edt_quantity_product").clearFocus();
        app.settle();
        assertEquals("1", app.text("cart_edt_quantity_product"));
        payByQr("KK12345678");
        assertEquals("Fresh Lime Juice", ((TextView) app.dialog().findViewById(
                com.bradevo.kanoopos.R.id.tv_product_name)).getText().toString());
        assertEquals("0", ((TextView) app.dialog().findViewById(
                com.bradevo.kanoopos.R.id.tv_remaining_quantity)).getText().toString());
        assertEquals(250.00, walletBalance("KK12345678"), 0.001);
        assertEquals(7, server.data().getAsJsonArray("orders").size());
    }

    @Test
    public void emptyFieldsAndUnknownCodesAreRefused() {
        openOrderCreation();
        assertFalse("nothing to order yet", app.view("tv_create_order").isEnabled());

        app.click("tv_switch_browse_product_mode");
        app.click("vk_input_code");
        app.enterCode("0099999999999");
        assertEquals("Invalid barcode.", dialogMessage());
        app.dialogButton("ok");
        app.click("tv_switch_browse_product_mode");

        app.type("edt_search_product", "guava");
        app.enter("edt_search_product");
        app.click("tv_add_product");
        app.type("edt_quantity_product", "");
        app.click("tv_add_or_update_product");
        assertEquals("Please enter a quantity.", dialogMessage());
        app.dialogButton("ok");
        app.click("tv_cancel_product_detail");
        assertFalse(app.view("tv_create_order").isEnabled());

        app.click("img_edit");
        app.click("tv_confirm");
        assertEquals("Please enter a phone number.", dialogMessage());
    }
}

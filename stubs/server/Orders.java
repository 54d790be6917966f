// Local stand-in for the app's backend: the order endpoints of the replacement server (order lists,
// details and statuses, pickups, unpaid orders, order creation with products and customers, and
// photo uploads).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static server.ReplacementServer.fail;
import static server.ReplacementServer.ok;
import static server.State.lng;
import static server.State.num;
import static server.State.obj;
import static server.State.out;
import static server.State.r2;
import static server.State.str;

class Orders {

    /** The app's order-status filter codes. */
    private static final Map<String, String> STATUS_CODES = new HashMap<>();
    /** The app's delivery-type codes ("3" is all). */
    private static final Map<String, String> DELIVERY_CODES = new HashMap<>();
    /** The statuses each status may move to. */
    private static final Map<String, List<String>> NEXT = new HashMap<>();

    static {
        STATUS_CODES.put("1", "NEW");
        STATUS_CODES.put("11", "PREPARING");
        STATUS_CODES.put("12", "READY");
        STATUS_CODES.put("13", "SHIPPING");
        STATUS_CODES.put("2", "COMPLETE");
        STATUS_CODES.put("7", "CANCELLED");
        STATUS_CODES.put("4", "REFUND_PENDING");
        STATUS_CODES.put("5", "REFUND_APPROVED");
        STATUS_CODES.put("6", "REFUND_REJECTED");
        DELIVERY_CODES.put("1", "PICKUP");
        DELIVERY_CODES.put("2", "DELIVERY");
        DELIVERY_CODES.put("5", "PAYNOW");
        NEXT.put("NEW", Arrays.asList("PREPARING", "READY", "COMPLETE"));
        NEXT.put("PREPARING", Arrays.asList("READY", "SHIPPING", "COMPLETE"));
        NEXT.put("READY", Arrays.asList("SHIPPING", "COMPLETE"));
        NEXT.put("SHIPPING", Arrays.asList("COMPLETE"));
    }

    private final State state;
    private final Money money;

    Orders(State state, Money money) {
        this.state = state;
        this.money = money;
    }

    void routes(ReplacementServer s) {
        s.on("POST", "lantarex/v1/order/merchant/getOrders", this::list);
        s.on("POST", "lantarex/v1/order/detail", this::detail);
        s.on("POST", "lantarex/v1/payment/scanQrCodeOrder", this::pickupByScan);
        s.on("POST", "lantarex/v1/payment/orders/{orderNumber}/item", this::completeItem);
        s.on("POST", "lantarex/v1/payment/orders/{orderNumber}", this::completeOrder);
        s.on("POST", "lantarex/v1/order", this::updateStatus);
        s.on("POST", "lantarex/v1/merchant/{orderNumber}/cancel", this::cancel);
        s.on("POST", "lantarex/v1/merchant/pay-order", this::payUnpaid);
        s.on("POST", "lantarex/v1/merchant/create-order", this::create);
        s.on("GET", "lantarex/v1/order/quantity", this::quantity);
        s.on("GET", "lantarex/v1/businessLocation/merchant/{fkUser}", this::pickupLocations);
        s.on("POST", "media/uploadFile", this::upload);
        s.open("GET", "media/files/{name}", this::file);

        s.on("GET", "lantarex/product-categories", this::categories);
        s.on("GET", "lantarex/v1/products/by-category", this::products);
        s.on("POST", "lantarex/v1/products/scan", this::scanProduct);
        s.on("GET", "lantarex/v1/accounts/info", this::searchCustomers);
        s.on("POST", "lantarex/merchant/customers", this::createCustomer);
    }

    private long merchantId(ReplacementServer.Req r) {
        return lng(r.user(), "merchantId");
    }

    /** The order as OrderItem / OrderDetailItem read it. */
    private static JsonObject view(JsonObject order) {
        JsonObject o = out(order);
        o.remove("merchantId");
        o.addProperty("orderAmountFormat", String.format(Locale.US, "$%,.2f", num(order, "toltalFinal")));
        return o;
    }

    private static boolean unpaid(JsonObject order) {
        return "UNPAID".equals(str(order, "paymentStatus"));
    }

    private static void complete(JsonObject order) {
        order.addProperty("orderStatus", "COMPLETE");
        for (JsonElement e : order.getAsJsonArray("products")) {
            e.getAsJsonObject().addProperty("status", "COMPLETE");
        }
    }

    private ReplacementServer.Reply list(ReplacementServer.Req r) {
        String delivery = DELIVERY_CODES.get(r.p("status"));
        String filter = r.p("paymentStatus");
        String keyword = r.p("keyword").toLowerCase(Locale.US);
        long location = r.number("businessLocationId", -1);
        long from = r.number("fromDate", -1);
        long to = r.number("toDate", -1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : state.all("orders", "merchantId", String.valueOf(merchantId(r)))) {
            String status = str(o, "orderStatus");
            JsonObject info = o.getAsJsonObject("deliveryInfo");
            long at = lng(o, "orderDateTimestamp");
            boolean keep = (delivery == null || delivery.equals(str(o, "deliverOption")))
                    && (filter.isEmpty() || ("8".equals(filter) ? unpaid(o) && !"CANCELLED".equals(status)
                            : STATUS_CODES.containsKey(filter) && STATUS_CODES.get(filter).equals(status)
                                    && !("NEW".equals(status) && unpaid(o))))
                    && (keyword.isEmpty() || str(o, "orderNumber").contains(keyword)
                            || str(info, "receiverName").toLowerCase(Locale.US).contains(keyword)
                            || str(info, "receiverPhone").contains(keyword))
                    && (location == -1 || lng(info, "businessLocationId") == location)
                    && (from < 0 || at >= from) && (to < 0 || at <= to);
            if (keep) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(lng(b, "orderDateTimestamp"), lng(a, "orderDateTimestamp")));
        JsonArray page = new JsonArray();
        long size = r.number("pageSize", 20);
        for (long i = Math.max(0, r.number("pageIndex", 1) - 1) * size, n = 0; i < list.size() && n < size; i++, n++) {
            page.add(view(list.get((int) i)));
        }
        return ok("SUCCESS", page);
    }

    /** Which order a scanned order QR code belongs to, or the refusal. */
    private Object byQrCode(ReplacementServer.Req r, String qrCode) {
        JsonObject found = state.find("orders", "qrCode", qrCode);
        if (found == null) {
            return fail("qrcode_not_found");
        }
        if (lng(found, "merchantId") != merchantId(r)) {
            return fail("qrcode_invalid_with_merchant");
        }
        return found;
    }

    private ReplacementServer.Reply detail(ReplacementServer.Req r) {
        JsonObject order;
        if (r.has("orderNumber")) {
            order = state.order(merchantId(r), r.p("orderNumber"));
            if (order == null) {
                return fail("order_not_existed");
            }
        } else {
            Object found = byQrCode(r, r.p("qrCode"));
            if (found instanceof ReplacementServer.Reply) {
                return (ReplacementServer.Reply) found;
            }
            order = (JsonObject) found;
            if ("COMPLETE".equals(str(order, "orderStatus"))) {
                return fail("order_completed");
            }
        }
        return ok("SUCCESS", view(order));
    }

    /** The customer's order QR code hands the order over. */
    private ReplacementServer.Reply pickupByScan(ReplacementServer.Req r) {
        JsonObject order = state.order(merchantId(r), r.p("orderId"));
        if (order == null) {
            return fail("order_not_existed");
        }
        Object found = byQrCode(r, r.p("qrCode"));
        if (found instanceof ReplacementServer.Reply) {
            return (ReplacementServer.Reply) found;
        }
        if (found != order) {
            return fail("qrcode_invalid_with_orderid");
        }
        if ("COMPLETE".equals(str(order, "orderStatus"))) {
            return fail("order_completed");
        }
        if (unpaid(order) || !NEXT.containsKey(str(order, "orderStatus"))) {
            return fail("update_order_status_invalid");
        }
        complete(order);
        return ok("SUCCESS", null);
    }

    private ReplacementServer.Reply completeItem(ReplacementServer.Req r) {
        JsonObject order = state.order(merchantId(r), r.p("orderNumber"));
        if (order == null) {
            return fail("order_not_existed");
        }
        JsonObject item = null;
        boolean all = true;
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "orderItemId").equals(r.p("orderItemId"))) {
                item = p;
                p.addProperty("status", "COMPLETE");
            }
            all &= "COMPLETE".equals(str(p, "status"));
        }
        if (item == null) {
            return fail("order_item_not_existed");
        }
        if (all) {
            order.addProperty("orderStatus", "COMPLETE");
        }
        return ok("SUCCESS", null);
    }

    private ReplacementServer.Reply completeOrder(ReplacementServer.Req r) {
        JsonObject order = state.order(merchantId(r), r.p("orderNumber"));
        if (order == null) {
            return fail("order_not_existed");
        }
        if ("COMPLETE".equals(str(order, "orderStatus"))) {
            return fail("order_completed");
        }
        if (unpaid(order) || !NEXT.containsKey(str(order, "orderStatus"))) {
            return fail("update_order_status_invalid");
        }
        complete(order);
        return ok("OK", null);
    }

    /** new → preparing → ready (→ shipping) → complete; a pickup without scan also brings its photo and note. */
    private ReplacementServer.Reply updateStatus(ReplacementServer.Req r) {
        JsonObject order = state.order(merchantId(r), r.p("orderNumber"));
        if (order == null) {
            return fail("order_not_existed");
        }
        String old = str(order, "orderStatus");
        String status = r.p("status").toUpperCase(Locale.US);
        // Completing it again (pickup without scan) is "order_completed"; any other move of a
        // completed order is an invalid change, as another staff member handled it.
        if ("COMPLETE".equals(old) && "COMPLETE".equals(status)) {
            return fail("order_completed");
        }
        if (unpaid(order) || !NEXT.containsKey(old) || !NEXT.get(old).contains(status)) {
            return fail("update_order_status_invalid");
        }
        if ("COMPLETE".equals(status)) {
            complete(order);
        } else {
            order.addProperty("orderStatus", status);
        }
        if (r.has("urlPhoto") || r.has("note")) {
            order.getAsJsonObject("deliveryInfo").addProperty("urlPhoto", r.p("urlPhoto"));
            order.getAsJsonObject("deliveryInfo").addProperty("note", r.p("note"));
        }
        return ok("OK", obj("orderNumber", str(order, "orderNumber"), "oldStatus", old, "newStatus", status));
    }

    private ReplacementServer.Reply cancel(ReplacementServer.Req r) {
        JsonObject order = state.order(merchantId(r), r.p("orderNumber"));
        if (order == null) {
            return fail("order_not_existed");
        }
        if (!unpaid(order)) {
            return fail("order_paid");
        }
        if ("CANCELLED".equals(str(order, "orderStatus"))) {
            return fail("order_cancelled");
        }
        order.addProperty("orderStatus", "CANCELLED");
        for (JsonElement e : order.getAsJsonArray("products")) {
            e.getAsJsonObject().addProperty("status", "CANCELLED");
        }
        return ok("OK", null);
    }

    private ReplacementServer.Reply payUnpaid(ReplacementServer.Req r) {
        JsonObject order = state.order(merchantId(r), r.p("orderId"));
        if (order == null) {
            return fail("order_not_existed");
        }
        if (!unpaid(order) || "CANCELLED".equals(str(order, "orderStatus"))) {
            return fail("order_paid");
        }
        ReplacementServer.Reply refused = money.settleOrder(r, num(order, "toltalFinal"), order);
        if (refused != null) {
            return refused;
        }
        order.addProperty("paymentStatus", "PAID");
        complete(order);
        return ok("OK", null);
    }

    /** Builds an order from the cart: checks products and stock, prices it, and pays it now when a card or gift cards came with it. */
    private ReplacementServer.Reply create(ReplacementServer.Req r) {
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        long merchantId = merchantId(r);
        JsonArray invalid = new JsonArray();
        JsonArray outOfStock = new JsonArray();
        List<JsonObject> lines = new ArrayList<>();
        double subtotal = 0;
        double tax = 0;
        long itemId = 1;
        String orderNumber = nextOrderNumber();
        JsonArray requested = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        for (JsonElement e : requested) {
            JsonObject want = e.getAsJsonObject();
            JsonObject product = state.find("products", "idProducts", str(want, "productId"));
            if (product == null || lng(product, "merchantId") != merchantId
                    || (want.has("version") && lng(want, "version") != 0 && lng(want, "version") != lng(product, "version"))) {
                invalid.add(obj("productId", lng(want, "productId")));
                continue;
            }
            long qty = lng(want, "quantity");
            if (qty > lng(product, "quantity")) {
                outOfStock.add(obj("productId", lng(product, "idProducts"), "productName", str(product, "title"),
                        "requestedQuantity", qty, "maximumQuantity", lng(product, "quantity")));
                continue;
            }
            double unit = num(product, "discountPrice");
            JsonArray options = new JsonArray();
            if (want.has("listAttribute")) {
                for (JsonElement a : want.getAsJsonArray("listAttribute")) {
                    for (JsonElement v : a.getAsJsonObject().getAsJsonArray("lstAttributeValue")) {
                        unit += num(v.getAsJsonObject(), "priceByAttribute");
                        options.add(obj("name", str(a.getAsJsonObject(), "name"), "value", str(v.getAsJsonObject(), "valueAttribute"),
                                "price", num(v.getAsJsonObject(), "priceByAttribute")));
                    }
                }
            }
            double line = r2(unit * qty);
            subtotal += line;
            if (State.bool(product, "hasTax", false)) {
                tax += line * num(product, "taxPercent") / 100;
            }
            lines.add(obj("orderItemId", orderNumber + String.format("%02d", itemId++), "qty", qty, "name", str(product, "title"),
                    "sellingDate", System.currentTimeMillis(), "status", "NEW", "menuGroup", categoryName(product),
                    "unitPrice", r2(unit), "toltalPrice", line, "optionSelect", options, "_product", lng(product, "idProducts")));
        }
        if (invalid.size() > 0) {
            return fail("product_invalid", invalid, new JsonObject());
        }
        if (outOfStock.size() > 0) {
            return fail("out_of_stock", outOfStock, new JsonObject());
        }
        if (lines.isEmpty()) {
            return fail("product_invalid", new JsonArray(), new JsonObject());
        }
        double total = r2(subtotal + tax);
        JsonObject merchant = state.merchant(merchantId);
        JsonObject customerParam = body.has("customer") && body.get("customer").isJsonObject() ? body.getAsJsonObject("customer") : new JsonObject();
        JsonObject customer = state.customer(lng(customerParam, "lantarexUserId"));
        JsonObject location = state.defaultLocation(merchant);
        JsonArray products = new JsonArray();
        lines.forEach(products::add);
        JsonObject order = obj("orderNumber", orderNumber, "merchantId", merchantId, "qrCode", "OQ" + orderNumber + state.digits(4),
                "merchanName", str(merchant, "name"), "orderDateTimestamp", System.currentTimeMillis(), "deliverOption", "PAYNOW",
                "orderStatus", "NEW", "paymentStatus", "UNPAID", "currency", str(merchant, "currency"), "subToltal", r2(subtotal),
                "tax", r2(tax), "toltal", total, "amountGiftCardUsed", 0.0, "amountCouponUsed", 0.0, "toltalFinal", total,
                "checkoutNote", "", "paymentType", str(body, "paymentType"),
                "deliveryInfo", obj("receiverName", customer == null ? "" : (str(customer, "firstName") + " " + str(customer, "lastName")).trim(),
                        "receiverPhone", customer == null ? str(customerParam, "phone") : str(customer, "phone"), "receiverAddress", "",
                        "receiveMethod", "", "deliveryDate", System.currentTimeMillis() / 1000, "businessLocationId", lng(location, "id"),
                        "businessLocation", str(location, "name"), "alpha2Code", "BS", "urlPhoto", "", "note", ""),
                "studentInfo", null, "products", products);
        boolean payNow = Money.kardParam(r) != null || Money.giftsParam(r).size() > 0;
        if (payNow) {
            ReplacementServer.Reply refused = money.settleOrder(r, total, order);
            if (refused != null) {
                return refused;
            }
            order.addProperty("paymentStatus", "PAID");
            complete(order);
        }
        for (JsonObject line : lines) {
            JsonObject product = state.find("products", "idProducts", str(line, "_product"));
            product.addProperty("quantity", lng(product, "quantity") - lng(line, "qty"));
        }
        state.arr("orders").add(order);
        return ok("OK", obj("orderNumber", orderNumber, "qrCode", str(order, "qrCode"), "amount", total,
                "paymentStatus", str(order, "paymentStatus"), "orderStatus", str(order, "orderStatus")));
    }

    private String nextOrderNumber() {
        long max = 10000000;
        for (JsonElement e : state.arr("orders")) {
            max = Math.max(max, lng(e.getAsJsonObject(), "orderNumber"));
        }
        return String.valueOf(max + 1);
    }

    private String categoryName(JsonObject product) {
        return str(state.find("categories", "id", str(product, "categoryId")), "name");
    }

    private ReplacementServer.Reply quantity(ReplacementServer.Req r) {
        int newOrder = 0, preparing = 0, ready = 0, shipping = 0, complete = 0, total = 0;
        for (JsonObject o : state.all("orders", "merchantId", String.valueOf(merchantId(r)))) {
            String status = str(o, "orderStatus");
            if ("CANCELLED".equals(status) || unpaid(o)) {
                continue;
            }
            total++;
            switch (status) {
                case "NEW": newOrder++; break;
                case "PREPARING": preparing++; break;
                case "READY": ready++; break;
                case "SHIPPING": shipping++; break;
                case "COMPLETE": complete++; break;
                default: break;
            }
        }
        return ok("OK", obj("complete", complete, "newOrder", newOrder, "preparing", preparing, "ready", ready,
                "shipping", shipping, "total", total));
    }

    /** The app names the merchant by its user id (accountInfo idUsersMerchant). */
    private ReplacementServer.Reply pickupLocations(ReplacementServer.Req r) {
        JsonObject merchant = state.find("merchants", "idUsersMerchant", r.p("fkUser"));
        if (merchant == null) {
            return fail("merchant_not_found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : merchant.getAsJsonArray("businessLocations")) {
            list.add(obj("businessLocationId", lng(e.getAsJsonObject(), "id"), "businessLocation", str(e.getAsJsonObject(), "name")));
        }
        return ok("OK", list);
    }

    private ReplacementServer.Reply upload(ReplacementServer.Req r) {
        if (r.files.isEmpty()) {
            return fail("file_required");
        }
        ReplacementServer.Part file = r.files.get(0);
        String name = UUID.randomUUID() + (file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "");
        state.files.put(name, file.bytes);
        return ok("OK", obj("url", "http://" + r.header("Host") + "/media/files/" + name));
    }

    private ReplacementServer.Reply file(ReplacementServer.Req r) {
        byte[] bytes = state.files.get(r.p("name"));
        if (bytes == null) {
            return new ReplacementServer.Reply(404, obj("status", 404, "statusCode", "not_found"));
        }
        ReplacementServer.Reply reply = new ReplacementServer.Reply(200, new JsonObject());
        reply.file = bytes;
        return reply;
    }

    // ---- products and customers for order creation ----

    private ReplacementServer.Reply categories(ReplacementServer.Req r) {
        List<JsonObject> list = state.all("categories", "merchantId", String.valueOf(merchantId(r)));
        long size = r.number("pageSize", list.size());
        JsonArray content = new JsonArray();
        for (long i = r.number("pageNumber", 0) * size, n = 0; i < list.size() && n < size; i++, n++) {
            content.add(obj("id", lng(list.get((int) i), "id"), "name", str(list.get((int) i), "name")));
        }
        return ok("OK", obj("content", content));
    }

    /** One page of a category's products in the paging shape the app reads (page numbers from 0). */
    private ReplacementServer.Reply products(ReplacementServer.Req r) {
        String keyword = r.p("keyword").toLowerCase(Locale.US);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : state.all("products", "merchantId", String.valueOf(merchantId(r)))) {
            // category 0 is the app's "All"
            if (("0".equals(r.p("categoryId")) || str(p, "categoryId").equals(r.p("categoryId")))
                    && (keyword.isEmpty() || str(p, "title").toLowerCase(Locale.US).contains(keyword) || str(p, "barcode").contains(keyword))) {
                list.add(p);
            }
        }
        long size = Math.max(1, r.number("pageSize", 20));
        long number = r.number("pageNumber", 0);
        JsonArray content = new JsonArray();
        for (long i = number * size, n = 0; i < list.size() && n < size; i++, n++) {
            JsonObject p = list.get((int) i);
            content.add(obj("idProducts", lng(p, "idProducts"), "urlImage", str(p, "urlImage"), "title", str(p, "title"),
                    "orig_price", num(p, "orig_price"), "quantity", lng(p, "quantity"), "discountPrice", num(p, "discountPrice"),
                    "barcode", str(p, "barcode"), "version", lng(p, "version")));
        }
        long pages = (list.size() + size - 1) / size;
        JsonObject sort = obj("sorted", false, "unsorted", true);
        return ok("OK", obj("content", content,
                "pageable", obj("sort", sort, "offset", number * size, "pageNumber", number, "pageSize", size, "paged", true, "unpaged", false),
                "last", number >= pages - 1, "totalElements", list.size(), "totalPages", pages, "size", size, "number", number,
                "sort", sort.deepCopy(), "numberOfElements", content.size(), "first", number == 0));
    }

    private ReplacementServer.Reply scanProduct(ReplacementServer.Req r) {
        String code = r.p("code");
        for (JsonObject p : state.all("products", "merchantId", String.valueOf(merchantId(r)))) {
            if (str(p, "barcode").equals(code) || str(p, "idProducts").equals(code)) {
                JsonObject detail = out(p);
                detail.remove("merchantId");
                detail.remove("categoryId");
                // the stock the app lets the cart take (it reads 0 as 1)
                detail.addProperty("stockInUse", lng(p, "quantity"));
                return ok("OK", detail);
            }
        }
        return fail("product_not_found");
    }

    private static JsonObject customerModel(JsonObject c) {
        return obj("phone", str(c, "phone"), "firstName", str(c, "firstName"), "lastName", str(c, "lastName"),
                "lantarexUserId", lng(c, "id"), "tenant", str(c, "tenant"));
    }

    private ReplacementServer.Reply searchCustomers(ReplacementServer.Req r) {
        String digits = r.p("phone").replaceAll("\\D", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : state.arr("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!digits.isEmpty() && str(c, "phone").replaceAll("\\D", "").contains(digits)) {
                list.add(customerModel(c));
            }
        }
        return ok("OK", list);
    }

    private ReplacementServer.Reply createCustomer(ReplacementServer.Req r) {
        String digits = r.p("phone").replaceAll("\\D", "");
        if (digits.length() < 7) {
            return fail("phone_invalid");
        }
        long id = 0;
        for (JsonElement e : state.arr("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "phone").replaceAll("\\D", "").equals(digits)) {
                return fail("phone_existed");
            }
            id = Math.max(id, lng(c, "id"));
        }
        JsonObject customer = obj("id", id + 1, "firstName", r.p("firstName").trim(), "lastName", r.p("lastName").trim(),
                "phone", r.p("phone").trim(), "email", "", "image", "", "tenant", "kanoo");
        state.arr("customers").add(customer);
        return ok("OK", customerModel(customer));
    }
}

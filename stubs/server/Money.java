// Local stand-in for the app's backend: the money endpoints of the replacement server (cards, gift
// and punch cards, payments, loads, withdrawals, refunds, terminal cash, close-out and end-of-day
// reports, fees, mobile top-ups, phone plans and Sand Dollar).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static server.ReplacementServer.data;
import static server.ReplacementServer.dataFail;
import static server.ReplacementServer.fail;
import static server.ReplacementServer.ok;
import static server.State.bool;
import static server.State.lng;
import static server.State.num;
import static server.State.obj;
import static server.State.out;
import static server.State.r2;
import static server.State.str;

class Money {

    private final State state;
    private final Accounts accounts;

    Money(State state, Accounts accounts) {
        this.state = state;
        this.accounts = accounts;
    }

    void routes(ReplacementServer s) {
        s.on("POST", "visipay/api/getStoreTerminalCash", this::terminalCash);
        s.on("POST", "visipay/api/terminalCashAdjust", this::cashAdjust);
        s.on("POST", "reporting/25/transaction/loadPosTransaction", this::history);
        s.on("POST", "reporting/transaction/loadTerminalSessionTransaction", this::sessionSummary);
        s.on("POST", "reporting/transaction/closeOutTerminal", this::closeOut);
        s.on("POST", "reporting/transaction/closeOutTerminalEOD", this::endOfDay);
        s.on("POST", "lantarex/accounts/manager-closeout", this::managerCloseOut);

        s.on("POST", "visipay/api/getKardFromKeyQRCode", this::cardFromKey);
        s.on("GET", "lantarex/v1/redeem/{merchantId}/{code}", this::giftCardLookup);
        s.on("GET", "console/api/vk/lantarex/v1/redeem/{merchantId}/{code}", this::giftCardLookup);
        s.on("POST", "lantarex/deal/get/payWithVKPOSS", r -> shaped(pay(r), new JsonObject()));
        s.on("POST", "lantarex/v1/redeem/punchkard", this::punch);
        s.on("POST", "lantarex/payment/26/processWithdrawInStoreQrCode", this::withdraw);
        s.on("GET", "visipay/api/pos/fees/load", this::loadFees);
        s.on("POST", "visipay/api/processKaskkardLoad", r -> load(r, false));
        s.on("POST", "visipay/api/fund/sandDollar/pos", r -> load(r, true));
        s.on("POST", "visipay/api/getKeyRefundQRCode", this::managerKey);
        s.on("POST", "lantarex/payment/27/refund", r -> shaped(refund(r), obj("userInfo", new JsonObject())));
        s.on("GET", "visipay/api/user-fee/processing", this::processingFee);
        s.on("POST", "lantarex/v1/payment/generate/token/nfc", this::nfcToken);
        s.open("POST", "wallet/pay", this::walletPay);
        s.on("POST", "lantarex/refund/request/giftcard", this::giftCardRefundRequest);

        s.on("POST", "visipay/api/aliv/topUp/validateAmount", r -> checkLimits("ALIV", r.amount("amount"), true));
        s.on("GET", "visipay/api/aliv/topUp/getInfoByQrCode", this::alivTopUpInfo);
        s.on("POST", "visipay/api/aliv/topUp/processByPOS", this::alivTopUp);
        s.on("POST", "exchange/api/topup/transaction/detail", this::btcTopUpInfo);
        s.on("POST", "exchange/api/topup/processKanoopos", this::btcTopUp);
        s.on("POST", "console/api/vk/lantarex/api/vk/transaction/topup", this::recordTopUp);
        s.on("POST", "visipay/api/phonePlan/getInfoByQrCode", r -> planInfo(r, "BTC"));
        s.on("POST", "visipay/api/phonePlan/processByCash", r -> buyPlan(r, "BTC"));
        s.on("GET", "visipay/api/aliv/phonePlan/getInfoByQrCode", r -> planInfo(r, "ALIV"));
        s.on("POST", "visipay/api/aliv/phonePlan/processByPOS", r -> buyPlan(r, "ALIV"));
        for (String kind : new String[]{"giftkards", "coupon", "punch"}) {
            s.on("GET", "console/api/vk/" + kind + "/redeemed/history/detail/{store}/{card}/{redeem}", this::redeemDetail);
        }

        s.on("POST", "lantarex/payment/sandDollar/physicalCard", r -> sandDollarCard(r, "pay"));
        s.on("POST", "visipay/api/external/payment/scan/physical", r -> sandDollarCard(r, "government"));
        s.on("POST", "visipay/api/sandDollar/external/withdraw/physicalCard", r -> sandDollarCard(r, "withdraw"));
        s.on("POST", "visipay/api/pos/fund/external/sanddollar", this::sandDollarLoad);
        s.on("GET", "lantarex/payment/discount/detail/{fkUser}", this::sandDollarDiscount);
        s.on("POST", "visipay/api/merchant/fees/external/sanddollar-load", r -> feeModel(r, fees("sandDollar").getAsJsonObject("load")));
        s.on("GET", "visipay/api/pos/sandDollar/withdraw/feeInfo", r -> feeModel(r, fees("sandDollar").getAsJsonObject("withdraw")));
        s.on("POST", "visipay/api/sandDollar/global/keyQRCode", this::sandDollarInvoice);
        s.on("POST", "visipay/api/external/payment/process/sd-guest", this::sandDollarInvoicePaid);
        s.on("POST", "reporting/api/sandDollar/transactions", this::externalTransactions);
        s.on("POST", "reporting/api/sandDollar/transactions/{id}", this::confirmExternalTransaction);
    }

    // ---- shared pieces ----

    private JsonObject fees(String name) {
        return state.data.getAsJsonObject("fees").getAsJsonObject(name);
    }

    /** percent of the amount plus a fixed part, rounded to cents. */
    private static double fee(JsonObject rate, double amount) {
        return rate == null ? 0 : r2(amount * num(rate, "percent") / 100 + num(rate, "fixed"));
    }

    /** The fee block of the load and Sand Dollar fee replies: fee, VAT on it and a convenience fee. */
    private static JsonObject feeInfo(JsonObject rate, double amount) {
        double fees = r2(amount * num(rate, "percent") / 100);
        double vat = r2(fees * num(rate, "vatPercent") / 100);
        double convenience = num(rate, "convenienceFee");
        return obj("fees", fees, "feesVAT", vat, "toltalFee", r2(fees + vat + convenience), "convenienceFee", convenience);
    }

    private JsonObject merchant(ReplacementServer.Req r) {
        return state.merchantOf(r.user());
    }

    /** The calling device's terminal when it is registered to this merchant, else null. */
    private JsonObject terminal(ReplacementServer.Req r) {
        JsonObject t = state.terminal(r.deviceId());
        return t != null && lng(t, "merchantId") == lng(r.user(), "merchantId") ? t : null;
    }

    private static String fullName(JsonObject person) {
        return (str(person, "firstName") + " " + str(person, "lastName")).trim();
    }

    private static JsonObject userInfo(JsonObject customer) {
        return obj("name", fullName(customer), "image", str(customer, "image"), "imageMedium", str(customer, "image"));
    }

    private static JsonObject kardInfo(String name, String image) {
        return obj("name", name, "imageMedium", image);
    }

    private JsonObject cardParty(JsonObject card) {
        JsonObject customer = state.customer(lng(card, "customerId"));
        return obj("lantarexId", lng(customer, "id"), "userId", lng(customer, "id"), "name", fullName(customer) + "/" + str(card, "last4"),
                "accountType", str(card, "accountType"), "accountId", str(card, "walletAddress"), "email", str(customer, "email"));
    }

    private static JsonObject merchantParty(JsonObject merchant) {
        return obj("userId", lng(merchant, "id"), "lantarexId", lng(merchant, "id"), "name", str(merchant, "name"),
                "accountType", "MERCHANT", "accountId", "M-" + lng(merchant, "id"));
    }

    private static void move(JsonObject o, String key, double by) {
        o.addProperty(key, r2(num(o, key) + by));
    }

    /**
     * Writes a transaction of the caller's merchant and terminal (ItemTransactionHistory keys) and
     * moves the terminal's cash by {@code cash}. {@code kind} is what close-out sums it under.
     */
    private JsonObject record(ReplacementServer.Req r, String type, double amount, String kind, double cash) {
        JsonObject merchant = merchant(r);
        JsonObject terminal = terminal(r);
        long now = System.currentTimeMillis();
        JsonObject user = r.user();
        String id = state.newId();
        JsonObject tx = obj("id", id, "transactionType", type, "merchantId", lng(merchant, "id"),
                "terminalId", terminal == null ? "" : str(terminal, "terminalId"), "timestamp", now, "timeStamp", now,
                "amount", r2(amount), "currency", str(merchant, "currency"), "referenceId", "REF" + id,
                "status", "SUCCESS", "refundable", false, "refund", "false", "transactionRef", "", "refundStatus", "",
                "staff", obj("firstName", str(user, "firstName"), "lastName", str(user, "lastName")),
                "staffId", lng(user, "userId"), "storeId", terminal == null ? -1 : lng(terminal, "businessLocationId"),
                "dest", merchantParty(merchant), "destKardInfo", kardInfo(str(merchant, "name"), str(merchant, "logo")),
                "srcKardInfo", kardInfo(str(merchant, "name"), str(merchant, "logo")), "fees", new JsonArray(),
                "_kind", kind, "_cash", cash);
        if (terminal != null && cash != 0) {
            move(terminal, "cashBalance", cash);
        }
        state.arr("transactions").add(tx);
        return tx;
    }

    private static JsonArray feeList(String accountId, double fee) {
        JsonArray a = new JsonArray();
        a.add(obj("accountId", accountId, "amountFee", fee, "totalFee", fee));
        return a;
    }

    private static String iso(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    private static JsonObject json(String text) {
        return text == null || text.trim().isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject();
    }

    // ---- terminal cash and reports ----

    private ReplacementServer.Reply terminalCash(ReplacementServer.Req r) {
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        return ok("OK", obj("storeTerminalCash", obj("balance", num(t, "cashBalance"),
                "currency", str(merchant(r), "currency"), "terminalId", str(t, "terminalId"))));
    }

    private ReplacementServer.Reply cashAdjust(ReplacementServer.Req r) {
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        if (!r.has("newAmount") || r.p("newAmount").equals("null") || r.amount("newAmount") < 0) {
            return fail("amount_invalid");
        }
        double newAmount = r2(r.amount("newAmount"));
        double difference = r2(newAmount - num(t, "cashBalance"));
        JsonObject tx = record(r, "TerminalCashAdjustTransaction", difference, "adjust", difference);
        tx.addProperty("reason", r.p("reason"));
        tx.addProperty("differencesAmount", difference);
        tx.add("destKardInfo", kardInfo(str(t, "name"), str(merchant(r), "logo")));
        return ok("SUCCESS", obj("staff", tx.get("staff"), "balance", num(t, "cashBalance"), "differencesAmount", difference,
                "reason", r.p("reason"), "referenceId", str(tx, "referenceId"), "timestamp", lng(tx, "timestamp")));
    }

    private ReplacementServer.Reply history(ReplacementServer.Req r) {
        String type = r.p("txType");
        long start = r.number("startTimestamp", 0);
        long end = r.number("endTimeStamp", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject tx : state.all("transactions", "merchantId", str(r.user(), "merchantId"))) {
            long at = lng(tx, "timestamp");
            if ((type.isEmpty() || type.equalsIgnoreCase("All") || type.equals(str(tx, "transactionType")))
                    && (start <= 0 || at >= start) && (end <= 0 || at <= end)) {
                list.add(tx);
            }
        }
        list.sort((a, b) -> Long.compare(lng(b, "timestamp"), lng(a, "timestamp")));
        return ok("OK", ReplacementServer.page(list, r.number("pageIndex", 1), r.number("pageSize", 30)));
    }

    /** Close-out sums of one terminal between two times; refunds and withdrawals count negative. */
    private JsonObject summary(JsonObject t, long from, long to, JsonObject staff) {
        double sale = 0, gift = 0, refund = 0, loaded = 0, withdrawn = 0, topup = 0;
        for (JsonObject tx : state.all("transactions", "terminalId", str(t, "terminalId"))) {
            long at = lng(tx, "timestamp");
            if (at < from || at > to) {
                continue;
            }
            double amount = num(tx, "amount");
            switch (str(tx, "_kind")) {
                case "sale": sale += amount; break;
                case "gift": gift += amount; break;
                case "refund": refund -= amount; break;
                case "load": loaded += amount; break;
                case "withdraw": withdrawn -= amount; break;
                case "topup": topup += amount; break;
                default: break;
            }
        }
        return obj("timestamp", to, "startTime", from, "endTime", to, "sale", r2(sale), "giftCardRedeem", r2(gift),
                "coupon", 0.0, "refund", r2(refund), "totalNet", r2(sale + gift + refund), "loaded", r2(loaded),
                "withdrawn", r2(withdrawn), "topup", r2(topup), "balance", num(t, "cashBalance"),
                "openingCash", num(t, "openingCash"), "staff", staff);
    }

    private static JsonObject staff(JsonObject user) {
        return obj("firstName", str(user, "firstName"), "lastName", str(user, "lastName"));
    }

    private ReplacementServer.Reply sessionSummary(ReplacementServer.Req r) {
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        return ok("OK", summary(t, lng(t, "sessionStart"), System.currentTimeMillis(), staff(r.user())));
    }

    /** Ends the terminal's session: its summary is kept for the end of day and a new one opens with the cash left. */
    private void closeOut(JsonObject t, JsonObject user) {
        t.getAsJsonArray("closedSessions").add(summary(t, lng(t, "sessionStart"), System.currentTimeMillis(), staff(user)));
        t.addProperty("sessionStart", System.currentTimeMillis() + 1);
        t.addProperty("openingCash", num(t, "cashBalance"));
    }

    private ReplacementServer.Reply closeOut(ReplacementServer.Req r) {
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        closeOut(t, r.user());
        return ok("OK", null);
    }

    private ReplacementServer.Reply endOfDay(ReplacementServer.Req r) {
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("closedSessions")) {
            if (lng(e.getAsJsonObject(), "endTime") >= day.getTimeInMillis()) {
                list.add(e.deepCopy());
            }
        }
        list.add(summary(t, lng(t, "sessionStart"), System.currentTimeMillis(), staff(r.user())));
        return ok("OK", list);
    }

    private ReplacementServer.Reply managerCloseOut(ReplacementServer.Req r) {
        JsonObject manager = state.userByEmail(r.p("username"));
        if (manager == null || !str(manager, "pin").equals(r.p("pinPass"))) {
            return fail("incorrect_login_pinpass");
        }
        if (lng(manager, "merchantId") != lng(r.user(), "merchantId")
                || !("ARM_MANAGER".equals(str(manager, "role")) || "ARM_MERCHANT".equals(str(manager, "role")))) {
            return fail("closeout_permission_denied");
        }
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        closeOut(t, manager);
        State.Session session = new State.Session();
        session.token = java.util.UUID.randomUUID().toString();
        session.user = manager;
        session.deviceId = r.p("deviceId");
        session.created = session.lastUsed = System.currentTimeMillis();
        state.sessions.put(session.token, session);
        JsonArray roles = new JsonArray();
        roles.add(str(manager, "role"));
        return ok("SUCCESS", obj("accountInfo", accounts.accountInfo(manager, state.merchantOf(manager), session.deviceId),
                "loginInformation", obj("times", 0, "loginTime", iso(session.created), "loginTimeDate", session.created,
                        "loginExpiry", "", "token", session.token, "roles", roles, "lantarexId", str(manager, "userId"),
                        "fullName", fullName(manager))));
    }

    // ---- cards, gift cards and payments ----

    /** KardResponse keys of a customer card. */
    private JsonObject kardResponse(JsonObject card) {
        JsonObject customer = state.customer(lng(card, "customerId"));
        return obj("kashKardType", str(card, "kashKardType"), "accountType", str(card, "accountType"),
                "cardType", str(card, "cardType"), "cardExpiry", str(card, "cardExpiry"), "last4", str(card, "last4"),
                "accountStatus", "ACTIVE", "walletAddress", str(card, "walletAddress"), "currency", str(card, "currency"),
                "balance", num(card, "balance"), "convertedBalance", num(card, "balance"), "imgCard", str(card, "imgCard"),
                "imgThumbnail", str(card, "imgCard"), "firstName", str(customer, "firstName"), "lastName", str(customer, "lastName"),
                "photo", str(customer, "image"), "tokenStatus", "ACTIVE", "qrCode", str(card.getAsJsonObject("codes"), "pay"));
    }

    private ReplacementServer.Reply cardFromKey(ReplacementServer.Req r) {
        JsonObject card = state.cardByCode("pay", r.p("keyQRCode"));
        if (card == null) {
            return fail("key_not_existed");
        }
        if (bool(card, "keyExpired", false)) {
            return fail("key_expired");
        }
        return ok("OK", kardResponse(card));
    }

    /** ItemGiftKardRedeem and KardResponse keys of a gift or punch card. */
    private JsonObject giftCardData(JsonObject g) {
        JsonObject customer = state.customer(lng(g, "customerId"));
        JsonObject merchant = state.merchant(lng(g, "merchantId"));
        return obj("idTransaction", lng(g, "idTransaction"), "idGiftItem", lng(g, "idGiftItem"), "redeemedCode", str(g, "code"),
                "qrCode", str(g, "code"), "purchase_value", String.format(Locale.US, "%.2f", num(g, "purchaseValue")),
                "cert_value", num(g, "balance"), "balance", num(g, "balance"), "currency", str(g, "currency"),
                "merchantId", lng(g, "merchantId"), "merchantName", str(merchant, "name"), "giftKardUserId", lng(g, "customerId"),
                "isGiftKard", lng(g, "isGiftKard"), "categoryCard", lng(g, "categoryCard"), "campaignType", lng(g, "campaignType"),
                "activeFunkKard", lng(g, "activeFunkKard"), "isOffer", 0, "requireBuy", String.valueOf(lng(g, "requireBuy")),
                "currentPunch", lng(g, "currentPunch"), "campaignDetail", str(g, "campaignDetail"), "message", str(g, "message"),
                "cardNameSender", str(g, "cardNameSender"), "cardNameReceiver", str(g, "cardNameReceiver"),
                "imgCard", str(g, "imgCard"), "imgThumbnail", str(g, "imgCard"), "dateTime", "",
                "firstName", str(customer, "firstName"), "lastName", str(customer, "lastName"), "accountType", "",
                "tokenStatus", str(g, "status"));
    }

    private ReplacementServer.Reply giftCardLookup(ReplacementServer.Req r) {
        JsonObject g = state.giftCard(r.number("merchantId", -1), r.p("code"));
        if (g == null) {
            return dataFail("gift_card_not_found", null);
        }
        if ("canceled".equals(str(g, "status"))) {
            return dataFail("gift_card_is_canceled", null);
        }
        if ("expired".equals(str(g, "status"))) {
            return dataFail("gift_card_is_expired", null);
        }
        return data(giftCardData(g));
    }

    /** The result of taking an amount from gift cards and/or a customer card. */
    private static class Settlement {
        ReplacementServer.Reply refusal;
        final List<JsonObject> transactions = new ArrayList<>();
        JsonObject card;
        JsonObject cardTx;
        double fee;
        double giftFee;
        final JsonArray cardNumbers = new JsonArray();
        final JsonArray types = new JsonArray();
    }

    private JsonObject giftFromParam(long merchantId, JsonObject o) {
        for (String key : new String[]{"qrCode", "redeemedCode", "code"}) {
            if (!str(o, key).isEmpty()) {
                return state.giftCard(merchantId, str(o, key));
            }
        }
        // The payment screens (Utils.getGiftCardObject) name the card by its transaction as transId.
        return state.find("giftCards", "idTransaction", str(o, str(o, "transId").isEmpty() ? "idTransaction" : "transId"));
    }

    /**
     * Takes {@code due} first from the gift cards in the order given, then the rest (plus its
     * processing fee) from the customer card, crediting the merchant; writes one transaction per
     * source. Nothing moves when any check fails.
     */
    private Settlement settle(ReplacementServer.Req r, double due, JsonArray gifts, JsonObject kard) {
        Settlement s = new Settlement();
        JsonObject merchant = merchant(r);
        long merchantId = lng(merchant, "id");
        List<JsonObject> giftCards = new ArrayList<>();
        for (JsonElement e : gifts) {
            JsonObject g = giftFromParam(merchantId, e.getAsJsonObject());
            if (g == null || lng(g, "merchantId") != merchantId || lng(g, "campaignType") == 8) {
                s.refusal = fail("gift_card_not_found");
                return s;
            }
            if (!"active".equals(str(g, "status"))) {
                s.refusal = fail("gift_card_is_" + str(g, "status"));
                return s;
            }
            if (!giftCards.contains(g)) {
                giftCards.add(g);
            }
        }
        if (kard != null) {
            s.card = state.cardByCode("pay", str(kard, "qrCode").isEmpty() ? str(kard, "keyQRCode") : str(kard, "qrCode"));
            if (s.card == null) {
                s.refusal = fail("key_not_existed");
                return s;
            }
            if (bool(s.card, "keyExpired", false)) {
                s.refusal = fail("key_expired");
                return s;
            }
        }
        if (due <= 0) {
            s.refusal = fail("amount_invalid");
            return s;
        }
        double remaining = due;
        List<double[]> takes = new ArrayList<>();
        for (JsonObject g : giftCards) {
            double take = r2(Math.min(num(g, "balance"), remaining));
            takes.add(new double[]{take});
            remaining = r2(remaining - take);
        }
        if (remaining > 0) {
            if (s.card == null) {
                s.refusal = fail(giftCards.isEmpty() ? "not_enough_money" : "gift_card_not_enough_money");
                return s;
            }
            s.fee = fee(fees("processing").getAsJsonObject(str(s.card, "accountType")), remaining);
            if (num(s.card, "balance") < remaining + s.fee) {
                s.refusal = fail("not_enough_money");
                return s;
            }
        }
        for (int i = 0; i < giftCards.size(); i++) {
            JsonObject g = giftCards.get(i);
            double take = takes.get(i)[0];
            if (take <= 0) {
                continue;
            }
            double giftFee = fee(fees("giftCardRedemption"), take);
            move(g, "balance", -take);
            move(merchant, "balance", take - giftFee);
            s.giftFee = r2(s.giftFee + giftFee);
            JsonObject customer = state.customer(lng(g, "customerId"));
            JsonObject tx = record(r, "GiftCardRedeemTransaction", take, "gift", 0);
            tx.addProperty("paymentMethod", "GIFT_CARD");
            tx.addProperty("cardNumber", str(g, "code"));
            tx.addProperty("redeemCode", str(g, "code"));
            tx.addProperty("redemptionValue", String.format(Locale.US, "%.2f", take));
            tx.addProperty("originalAmount", String.format(Locale.US, "%.2f", num(g, "purchaseValue")));
            tx.addProperty("remainingValue", String.format(Locale.US, "%.2f", num(g, "balance")));
            tx.addProperty("refundable", true);
            tx.add("source", obj("lantarexId", lng(customer, "id"), "name", fullName(customer), "accountType", "GIFT_CARD",
                    "accountId", "GC-" + lng(g, "idTransaction"), "email", str(customer, "email")));
            tx.add("srcKardInfo", kardInfo(str(g, "name"), str(g, "imgCard")));
            tx.add("fees", feeList("M-" + lng(merchant, "id"), giftFee));
            tx.addProperty("_gift", lng(g, "idTransaction"));
            s.transactions.add(tx);
            s.cardNumbers.add(str(g, "code"));
            s.types.add("GIFT_CARD");
        }
        if (remaining > 0) {
            String accountType = str(s.card, "accountType");
            move(s.card, "balance", -(remaining + s.fee));
            move(merchant, "balance", remaining);
            JsonObject customer = state.customer(lng(s.card, "customerId"));
            JsonObject tx = record(r, cardTransactionType(accountType), remaining, "sale", 0);
            tx.addProperty("paymentMethod", accountType);
            tx.addProperty("kardNumber", str(s.card, "last4"));
            tx.addProperty("refundable", true);
            tx.add("source", cardParty(s.card));
            // A payment the merchant receives names only the paying card: the app reads the
            // account type of "dest" over that of "source" (a KK purchase is refundable).
            tx.remove("dest");
            tx.add("srcKardInfo", kardInfo(fullName(customer), str(customer, "image")));
            tx.add("fees", feeList(str(s.card, "walletAddress"), s.fee));
            tx.addProperty("_card", lng(s.card, "id"));
            s.transactions.add(tx);
            s.cardTx = tx;
            s.cardNumbers.add(str(s.card, "last4"));
            s.types.add(accountType);
        }
        return s;
    }

    private static String cardTransactionType(String accountType) {
        switch (accountType) {
            case "CC": return "CardCreditCardTransaction";
            case "BA": return "CardBankCardTransaction";
            case "MASTER_KK": return "CardMasterCardTransaction";
            case "ETH": return "CardETHTransaction";
            default: return "CardPurchaseTransaction";
        }
    }

    /** Parses the giftKardArray / kardInfo parameters (JSON text in a form, or JSON values in a JSON body). */
    static JsonArray giftsParam(ReplacementServer.Req r) {
        if (r.json != null && r.json.has("giftKardArray") && r.json.get("giftKardArray").isJsonArray()) {
            return r.json.getAsJsonArray("giftKardArray");
        }
        String text = r.p("giftKardArray");
        return text.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
    }

    static JsonObject kardParam(ReplacementServer.Req r) {
        if (r.json != null && r.json.has("kardInfo")) {
            return r.json.get("kardInfo").isJsonObject() ? r.json.getAsJsonObject("kardInfo") : null;
        }
        return json(r.p("kardInfo"));
    }

    /** Used by the order payments too: settles and returns null, or the refusal. */
    ReplacementServer.Reply settleOrder(ReplacementServer.Req r, double due, JsonObject order) {
        Settlement s = settle(r, due, giftsParam(r), kardParam(r));
        if (s.refusal != null) {
            return s.refusal;
        }
        double gifts = 0;
        for (JsonObject tx : s.transactions) {
            tx.addProperty("orderNumber", str(order, "orderNumber"));
            if ("gift".equals(str(tx, "_kind"))) {
                gifts += num(tx, "amount");
            }
        }
        order.addProperty("amountGiftCardUsed", r2(gifts));
        return null;
    }

    private ReplacementServer.Reply pay(ReplacementServer.Req r) {
        JsonObject merchant = merchant(r);
        double due = r2(r.amount("amountOrigin") * (100 - num(merchant, "customerDiscount")) / 100);
        Settlement s = settle(r, due, giftsParam(r), kardParam(r));
        if (s.refusal != null) {
            return s.refusal;
        }
        JsonObject main = s.cardTx != null ? s.cardTx : s.transactions.get(0);
        JsonArray ids = new JsonArray();
        for (JsonObject tx : s.transactions) {
            ids.add(str(tx, "id"));
            tx.addProperty("sessionId", r.p("sessionId"));
        }
        JsonObject customer = state.customer(s.card != null ? lng(s.card, "customerId")
                : lng(state.find("giftCards", "idTransaction", str(main, "_gift")), "customerId"));
        JsonArray result = new JsonArray();
        result.add(obj("status", "0", "statusCode", "0", "message", "", "limit", "", "referenceId", str(main, "referenceId"),
                "transactionId", str(main, "id"), "amount", String.format(Locale.US, "%.2f", due), "transIds", ids,
                "lstCardNum", s.cardNumbers, "typePayments", s.types, "userInfo", userInfo(customer),
                "last4", s.card == null ? "" : str(s.card, "last4"), "timestamp", lng(main, "timestamp"),
                "fee", s.fee, "giftcardsRedemptionFee", s.giftFee));
        return ok("0", result);
    }

    /** A tap-to-pay token for the amount the terminal asks; the customer's phone reads it from the tap. */
    private ReplacementServer.Reply nfcToken(ReplacementServer.Req r) {
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        double amount = r2(r.amount("amount"));
        if (amount <= 0) {
            return fail("amount_invalid");
        }
        String token = "NFC" + state.code(16);
        state.nfcTokens.put(token, obj("terminalId", str(t, "terminalId"), "session", r.session.token, "amount", amount));
        return ok("OK", token);
    }

    /**
     * The customer's wallet app (another app, not this one) pays what a terminal shows: the token
     * its phone read from a tap (the amount comes with the token), or the terminal's AirPay QR code
     * (the customer types the amount). The customer's card, named by its pay code, pays the amount
     * less the merchant's customer discount, plus its processing fee, as at the counter. The
     * terminal hears of it by a push to the device token of its session: 29 for a tap, 44 for
     * AirPay. A merchant's Sand Dollar receive code is paid by walletPaysInvoice.
     */
    private ReplacementServer.Reply walletPay(ReplacementServer.Req w) {
        String code = w.p("code");
        if (code.startsWith("nzia:sqr/kanoo+")) {
            return walletPaysInvoice(w, code);
        }
        JsonObject token = state.nfcTokens.get(code);
        JsonObject terminal = null;
        State.Session session = null;
        double amount;
        if (token != null) {
            terminal = state.terminal(str(token, "terminalId"));
            session = state.sessions.get(str(token, "session"));
            amount = num(token, "amount");
        } else {
            for (JsonElement e : state.arr("terminals")) {
                if (!code.isEmpty() && code.equals(str(e.getAsJsonObject(), "_airPayQrCode"))) {
                    terminal = e.getAsJsonObject();
                }
            }
            for (State.Session s : state.sessions.values()) {
                if (terminal != null && str(terminal, "terminalId").equals(s.deviceId) && (session == null || s.lastUsed > session.lastUsed)) {
                    session = s;
                }
            }
            amount = r2(w.amount("amount"));
        }
        if (terminal == null) {
            return fail("qr_code_invalid");
        }
        if (session == null) {
            return fail("terminal_not_logged_in");
        }
        // Taken as a payment of the terminal's session.
        ReplacementServer.Req r = new ReplacementServer.Req();
        r.headers = new com.sun.net.httpserver.Headers();
        r.headers.add("deviceId", str(terminal, "terminalId"));
        r.session = session;
        double due = r2(amount * (100 - num(merchant(r), "customerDiscount")) / 100);
        Settlement s = settle(r, due, new JsonArray(), obj("keyQRCode", w.p("payCode")));
        if (s.refusal != null) {
            return s.refusal;
        }
        state.nfcTokens.remove(code);
        JsonObject customer = state.customer(lng(s.card, "customerId"));
        String name = fullName(customer);
        String money = String.format(Locale.US, "%.2f", due);
        JsonObject data = obj("pushType", token != null ? "29" : "44",
                "message", "Payment of $" + money + " received from " + name,
                "moneySpent", money, "totalAmount", money, "fee", String.format(Locale.US, "%.2f", s.fee),
                "logo", str(customer, "image"), "imageMedium", str(customer, "image"),
                "nameUserKanoo", name, "kardName", name, "idUserKanoo", str(customer, "id"),
                "last4", str(s.card, "last4"), "walletAddress", str(s.card, "walletAddress"),
                "paymentMethod", str(s.card, "accountType"), "transactionType", str(s.cardTx, "transactionType"),
                "transId", str(s.cardTx, "id"), "referenceId", str(s.cardTx, "referenceId"), "timestamp", str(s.cardTx, "timestamp"));
        state.pushes.add(obj("to", session.pushToken, "data", data));
        return ok("OK", out(s.cardTx));
    }

    private ReplacementServer.Reply punch(ReplacementServer.Req r) {
        JsonObject g = state.find("giftCards", "idTransaction", r.p("transactionId"));
        if (g == null || lng(g, "merchantId") != lng(r.user(), "merchantId") || lng(g, "campaignType") != 8) {
            return dataFail("punch_card_not_found", obj("result", "NOT_FOUND"));
        }
        if (!"active".equals(str(g, "status"))) {
            return dataFail("punch_card_expired", obj("result", "EXPIRED"));
        }
        long before = lng(g, "currentPunch");
        if (before >= lng(g, "requireBuy")) {
            return dataFail("punch_card_completed", obj("result", "CURRENT_PUNCH_LARGE_THAN_TIME_BUY"));
        }
        g.addProperty("currentPunch", before + 1);
        JsonObject customer = state.customer(lng(g, "customerId"));
        JsonObject tx = record(r, "PunchCardRedeemTransaction", 0, "punch", 0);
        tx.addProperty("currentPunch", before + 1);
        tx.addProperty("requireBuy", lng(g, "requireBuy"));
        tx.addProperty("cardNumber", str(g, "code"));
        tx.addProperty("campaignType", 8);
        tx.addProperty("campainDetail", str(g, "campaignDetail"));
        tx.add("source", obj("lantarexId", lng(customer, "id"), "name", fullName(customer), "accountType", "PUNCH_CARD",
                "accountId", "PC-" + lng(g, "idTransaction"), "email", str(customer, "email")));
        tx.add("srcKardInfo", kardInfo(str(g, "name"), str(g, "imgCard")));
        return data(obj("result", "SUCCESS", "amountRedeemed", 1, "previousBalance", before, "punkRecorded", before + 1,
                "requireBuy", lng(g, "requireBuy"), "transactionId", str(tx, "id")));
    }

    private ReplacementServer.Reply withdraw(ReplacementServer.Req r) {
        JsonObject card = state.cardByCode("withdraw", r.p("qrCode"));
        if (card == null) {
            return fail("qr_code_invalid");
        }
        boolean sandDollar = "SD".equals(str(card, "accountType"));
        double amount = num(card, "withdrawAmount");
        double fee = sandDollar ? num(feeInfo(fees("sandDollar").getAsJsonObject("withdraw"), amount), "toltalFee") : fee(fees("withdraw"), amount);
        if (num(card, "balance") < amount + fee) {
            return fail("not_enough_money");
        }
        JsonObject t = terminal(r);
        if (t == null) {
            return fail("terminal_not_found");
        }
        if (num(t, "cashBalance") < amount) {
            return fail("terminal_not_enough_cash");
        }
        move(card, "balance", -(amount + fee));
        move(merchant(r), "balance", amount + fee);
        JsonObject customer = state.customer(lng(card, "customerId"));
        JsonObject tx = record(r, "WithdrawTransaction", amount, "withdraw", -amount);
        tx.addProperty("paymentMethod", str(card, "accountType"));
        tx.addProperty("kardNumber", str(card, "last4"));
        tx.add("source", cardParty(card));
        tx.add("srcKardInfo", kardInfo(fullName(customer), str(customer, "image")));
        tx.add("fees", feeList(str(card, "walletAddress"), fee));
        tx.addProperty("_card", lng(card, "id"));
        return ok("SUCCESS", obj("amount", amount, "amountFee", fee, "transactionId", str(tx, "id"),
                "referenceId", str(tx, "referenceId"), "currencyKashKard", str(card, "currency"), "avatarURL", str(customer, "image"),
                "user", fullName(customer), "last4", str(card, "last4"), "timestamp", lng(tx, "timestamp"),
                "balance", num(card, "balance"), "userInfo", userInfo(customer)));
    }

    private JsonObject loadRate(JsonObject card) {
        return "SD".equals(str(card, "accountType")) ? fees("sandDollar").getAsJsonObject("load") : fees("load");
    }

    private ReplacementServer.Reply loadFees(ReplacementServer.Req r) {
        JsonObject card = state.cardByCode("load", r.p("qrCode"));
        if (card == null) {
            return fail("qr_code_invalid");
        }
        double amount = r2(r.amount("amount"));
        JsonObject info = feeInfo(loadRate(card), amount);
        return ok("SUCCESS", obj("amount", amount, "totalAmount", r2(amount + num(info, "toltalFee")), "feeInfo", info));
    }

    /** Cash in at the counter, credited to the customer's card from the merchant's balance. */
    private ReplacementServer.Reply load(ReplacementServer.Req r, boolean sandDollar) {
        JsonObject card = state.cardByCode("load", r.p("qrCode"));
        if (card == null || sandDollar != "SD".equals(str(card, "accountType"))) {
            return fail("qr_code_invalid");
        }
        double amount = r2(r.amount("amount"));
        if (amount <= 0) {
            return fail("amount_invalid");
        }
        JsonObject merchant = merchant(r);
        if (num(merchant, "balance") < amount) {
            return fail("merchant_not_enough_money");
        }
        double fee = num(feeInfo(loadRate(card), amount), "toltalFee");
        move(card, "balance", amount);
        move(merchant, "balance", -amount);
        JsonObject customer = state.customer(lng(card, "customerId"));
        JsonObject tx = record(r, "CardLoadTransaction", amount, "load", amount + fee);
        tx.addProperty("paymentMethod", str(card, "accountType"));
        tx.addProperty("kardNumber", str(card, "last4"));
        tx.add("source", merchantParty(merchant));
        tx.add("dest", cardParty(card));
        tx.add("destKardInfo", kardInfo(fullName(customer), str(customer, "image")));
        tx.add("fees", feeList(str(card, "walletAddress"), fee));
        tx.addProperty("_card", lng(card, "id"));
        return ok("OK", obj("balance", String.format(Locale.US, "%.2f", num(card, "balance")), "currency", str(card, "currency"),
                "transactionId", str(tx, "id"), "completedAt", iso(lng(tx, "timestamp")), "kanoo_id", str(customer, "id"),
                "avatarURL", str(customer, "image"), "user", fullName(customer), "userInfo", userInfo(customer),
                "last4", str(card, "last4"), "timestamp", lng(tx, "timestamp"), "referenceId", str(tx, "referenceId"),
                "amount", amount, "fee", fee));
    }

    private ReplacementServer.Reply managerKey(ReplacementServer.Req r) {
        String role = str(r.user(), "role");
        if (!"ARM_MANAGER".equals(role) && !"ARM_MERCHANT".equals(role)) {
            return fail("permission_denied");
        }
        String key = state.code(9);
        state.managerKeys.put(key, obj("userId", lng(r.user(), "userId"),
                "expires", System.currentTimeMillis() + lng(state.settings(), "managerKeyValidMinutes") * 60_000L));
        return ok("OK", key);
    }

    /** A refusal's result in the shape its caller parses (PaymentErrorItem, RefundResponseItem): empty. */
    private static ReplacementServer.Reply shaped(ReplacementServer.Reply reply, JsonObject empty) {
        JsonObject body = reply.body.getAsJsonObject();
        if (body.get("result").isJsonNull()) {
            body.add("result", empty);
        }
        return reply;
    }

    /** Gives money back to the card the transaction was paid with (scanned refund QR of that card). */
    private ReplacementServer.Reply refund(ReplacementServer.Req r) {
        JsonObject paid = state.transaction(r.p("transactionId"));
        if (paid == null || lng(paid, "merchantId") != lng(r.user(), "merchantId")) {
            return fail("transaction_not_found");
        }
        if ("true".equals(str(paid, "refund"))) {
            return fail("transaction_refunded");
        }
        if (!bool(paid, "refundable", false) || !paid.has("_card")) {
            return fail("transaction_not_refundable");
        }
        JsonObject card = state.cardByCode("refund", r.p("qrCode"));
        if (card == null) {
            return fail("qr_code_invalid");
        }
        if (lng(card, "id") != lng(paid, "_card")) {
            return fail("card_dest_invalid");
        }
        double amount = r2(r.amount("amount"));
        if (amount <= 0 || amount > num(paid, "amount")) {
            return fail("amount_enter_is_large_than_amount_kk_pay");
        }
        JsonObject merchant = merchant(r);
        if (num(merchant, "balance") < amount) {
            return fail("merchant_not_enough_money");
        }
        // Staff refund only with a manager's refund code (getKeyRefundQRCode), scanned on the terminal.
        JsonObject manager = null;
        if ("ARM_STAFF".equals(str(r.user(), "role"))) {
            JsonObject key = state.managerKeys.get(r.p("managerKey"));
            if (key == null) {
                return fail("manager_key_not_exists");
            }
            if (bool(key, "used", false)) {
                return fail("manager_key_is_used");
            }
            if (lng(key, "expires") < System.currentTimeMillis()) {
                return fail("manager_key_expired");
            }
            manager = state.find("users", "userId", str(key, "userId"));
            if (manager == null || lng(manager, "merchantId") != lng(r.user(), "merchantId")) {
                return fail("permission_denied");
            }
            key.addProperty("used", true);
        }
        move(card, "balance", amount);
        move(merchant, "balance", -amount);
        JsonObject customer = state.customer(lng(card, "customerId"));
        JsonObject tx = record(r, "RefundTransaction", amount, "refund", 0);
        tx.addProperty("paymentMethod", str(card, "accountType"));
        tx.addProperty("kardNumber", str(card, "last4"));
        tx.addProperty("transactionRef", str(paid, "id"));
        tx.add("source", merchantParty(merchant));
        tx.add("dest", cardParty(card));
        tx.add("destKardInfo", kardInfo(fullName(customer), str(customer, "image")));
        tx.addProperty("_card", lng(card, "id"));
        if (manager != null) {
            tx.add("manager", staff(manager));
        }
        paid.addProperty("refund", "true");
        paid.addProperty("refundable", false);
        paid.addProperty("transactionRef", str(tx, "referenceId"));
        JsonObject userInfo = userInfo(customer);
        ReplacementServer.Reply reply = ok("SUCCESS", obj("userInfo", userInfo, "referenceId", str(tx, "referenceId"),
                "amount", amount, "transactionId", str(tx, "id")));
        JsonObject body = reply.body.getAsJsonObject();
        body.addProperty("amount", amount);
        body.addProperty("amountFee", 0.0);
        body.addProperty("transactionIdRf", str(tx, "id"));
        body.addProperty("idUserApp", lng(customer, "id"));
        body.addProperty("avatarURL", str(customer, "image"));
        body.addProperty("user", fullName(customer));
        body.addProperty("referenceId", str(tx, "referenceId"));
        body.addProperty("timestamp", lng(tx, "timestamp"));
        body.addProperty("last4", str(card, "last4"));
        return reply;
    }

    private ReplacementServer.Reply processingFee(ReplacementServer.Req r) {
        String method = r.has("paymentMethod") ? r.p("paymentMethod") : "CC";
        return ok("OK", obj("feeInfo", obj("toltalFee", fee(fees("processing").getAsJsonObject(method), r.amount("amount")))));
    }

    private ReplacementServer.Reply giftCardRefundRequest(ReplacementServer.Req r) {
        JsonObject paid = state.transaction(r.p("transactionId"));
        if (paid == null || lng(paid, "merchantId") != lng(r.user(), "merchantId")
                || !"GiftCardRedeemTransaction".equals(str(paid, "transactionType"))) {
            return fail("transaction_not_found");
        }
        if (!str(paid, "refundStatus").isEmpty() && !"REJECTED".equals(str(paid, "refundStatus"))) {
            return fail("refund_request_existed");
        }
        paid.addProperty("refundStatus", "PENDING");
        paid.addProperty("refundable", false);
        paid.add("_refundRequest", obj("memo", r.p("memo"), "images", r.files.size(), "by", lng(r.user(), "userId"),
                "at", System.currentTimeMillis()));
        return ok("OK", null);
    }

    // ---- mobile top-ups and phone plans ----

    private JsonObject phone(String field, String code, String carrier) {
        for (JsonElement e : state.arr("phones")) {
            JsonObject p = e.getAsJsonObject();
            if (carrier.equals(str(p, "carrier")) && str(p, field).equalsIgnoreCase(code)) {
                return p;
            }
        }
        return null;
    }

    /** null when the amount is inside the carrier's limits; with {@code reply} an OK reply instead of null. */
    private ReplacementServer.Reply checkLimits(String carrier, double amount, boolean reply) {
        JsonObject limits = state.data.getAsJsonObject("topUpLimits").getAsJsonObject(carrier);
        if (amount < num(limits, "min") || amount > num(limits, "max")) {
            JsonObject limit = obj("minAmount", num(limits, "min"), "maxAmount", num(limits, "max"),
                    "limit_amount", String.format(Locale.US, "%.2f", num(limits, amount < num(limits, "min") ? "min" : "max")));
            return fail("invalid_amount", limit, limit.deepCopy());
        }
        return reply ? ok("OK", null) : null;
    }

    private JsonObject topUpRecord(ReplacementServer.Req r, JsonObject phone, double amount) {
        move(phone, "balance", amount);
        JsonObject tx = record(r, "TopupTransaction", amount, "topup", amount);
        tx.addProperty("phoneNumber", str(phone, "phoneNumber"));
        tx.addProperty("paymentMethod", "CASH");
        tx.add("externalData", obj("phoneNumber", str(phone, "phoneNumber"), "carrier", str(phone, "carrier")));
        tx.add("srcKardInfo", kardInfo(str(phone, "name"), str(phone, "image")));
        return tx;
    }

    private ReplacementServer.Reply alivTopUpInfo(ReplacementServer.Req r) {
        JsonObject phone = phone("topUpCode", r.p("qrCode"), "ALIV");
        return phone == null ? fail("qr_code_invalid") : ok("SUCCESS", obj("phoneNumber", str(phone, "phoneNumber")));
    }

    private ReplacementServer.Reply alivTopUp(ReplacementServer.Req r) {
        JsonObject phone = phone("topUpCode", r.p("qrCode"), "ALIV");
        if (phone == null) {
            return fail("qr_code_invalid");
        }
        if (!str(phone, "phoneNumber").replaceAll("\\D", "").equals(r.p("phoneNumber").replaceAll("\\D", ""))) {
            return fail("phone_number_invalid");
        }
        double amount = r2(r.amount("amount"));
        ReplacementServer.Reply refused = checkLimits("ALIV", amount, false);
        if (refused != null) {
            return refused;
        }
        JsonObject tx = topUpRecord(r, phone, amount);
        return ok("SUCCESS", obj("srcKardInfo", tx.get("srcKardInfo"), "phoneNumber", str(phone, "phoneNumber"), "amount", amount,
                "balance", num(phone, "balance"), "referenceId", str(tx, "referenceId"), "transactionId", str(tx, "id"),
                "timestamp", lng(tx, "timestamp")));
    }

    private ReplacementServer.Reply btcTopUpInfo(ReplacementServer.Req r) {
        JsonObject phone = phone("topUpCode", r.p("xbc_transaction_code"), "BTC");
        if (phone == null) {
            return dataFail("qr_code_invalid", null);
        }
        return data(obj("xbc_transaction_code", str(phone, "topUpCode"), "kanoo_id", str(phone, "kanooId"),
                "destination_phone_number", str(phone, "phoneNumber")));
    }

    private ReplacementServer.Reply btcTopUp(ReplacementServer.Req r) {
        JsonObject phone = phone("topUpCode", r.p("code"), "BTC");
        if (phone == null) {
            return dataFail("qr_code_invalid", null);
        }
        double amount = r2(r.amount("amount"));
        ReplacementServer.Reply refused = checkLimits("BTC", amount, false);
        if (refused != null) {
            ReplacementServer.Reply reply = dataFail("invalid_amount", null);
            reply.body.getAsJsonObject().add("limit_amount", refused.body.getAsJsonObject().getAsJsonObject("result").get("limit_amount"));
            return reply;
        }
        JsonObject tx = topUpRecord(r, phone, amount);
        long at = lng(tx, "timestamp");
        return data(obj("id", str(tx, "id"), "unit_number", 1, "emida_invoice", Integer.parseInt(str(tx, "id")) % 1_000_000,
                "amount", amount, "status", "COMPLETED", "completed_at", at, "emida_balance", num(phone, "balance"),
                "emida_transaction_id", "EM" + str(tx, "id"), "user_balance", num(phone, "balance"), "transaction_unit", "BSD",
                "phone_number", str(phone, "phoneNumber"), "srcKardInfoImageMedium", str(phone, "image"),
                "srcKardInfoName", str(phone, "name"), "transactionDate", iso(at), "timestamp", at,
                "referenceId", str(tx, "referenceId")));
    }

    /** The legacy top-up screen's record of a top-up already done on the exchange. */
    private ReplacementServer.Reply recordTopUp(ReplacementServer.Req r) {
        JsonObject customer = state.customer(r.number("userId", -1));
        double amount = r2(r.amount("amountRedeem"));
        JsonObject tx = record(r, "TopupTransaction", amount, "", 0);
        tx.addProperty("phoneNumber", r.p("phoneNumber"));
        tx.addProperty("redeemCode", r.p("redeemCode"));
        tx.add("srcKardInfo", obj("name", fullName(customer), "imageSmall", str(customer, "image"), "imageMedium", str(customer, "image")));
        ReplacementServer.Reply reply = data(null);
        reply.body.getAsJsonObject().add("result", obj("srcKardInfo", tx.get("srcKardInfo").toString(), "id", str(tx, "id"),
                "referenceId", str(tx, "referenceId"), "timestamp", lng(tx, "timestamp")));
        return reply;
    }

    private JsonObject plan(String id) {
        return state.find("phonePlans", "id", id);
    }

    private ReplacementServer.Reply planInfo(ReplacementServer.Req r, String carrier) {
        JsonObject phone = phone("planCode", r.p("qrCode"), carrier);
        if (phone == null) {
            return fail("qr_code_invalid");
        }
        JsonObject plan = plan(str(phone, "planId"));
        if ("ALIV".equals(carrier)) {
            return ok("OK", obj("phoneNumber", str(phone, "phoneNumber"), "productInfo", obj("name", str(plan, "planName"),
                    "globalSKU", str(plan, "id"), "productDenominationData", obj("receiver_price", num(plan, "charge")))));
        }
        return ok("OK", obj("loanBalance", num(phone, "loanBalance"), "phoneNumber", str(phone, "phoneNumber"),
                "phonePlanInfo", obj("planName", str(plan, "planName"), "offerDetails", str(plan, "offerDetails"),
                        "charge", num(plan, "charge"), "currency", str(plan, "currency"), "offerDuration", lng(plan, "offerDuration"),
                        "discountAmount", num(plan, "discountAmount"), "emidaPlanId", str(plan, "id"))));
    }

    /** Paid in cash: clears the phone's loan, starts the plan and writes a PhonePlanTransaction. */
    private ReplacementServer.Reply buyPlan(ReplacementServer.Req r, String carrier) {
        boolean aliv = "ALIV".equals(carrier);
        JsonObject phone = phone("planCode", r.p("qrCode"), carrier);
        if (phone == null) {
            return fail("qr_code_invalid");
        }
        String number = aliv ? r.p("phoneNumber") : r.p("phone");
        if (!str(phone, "phoneNumber").replaceAll("\\D", "").equals(number.replaceAll("\\D", ""))) {
            return fail("phone_number_invalid");
        }
        JsonObject plan = plan(aliv ? r.p("alivPlanId") : r.p("emidaPlanId"));
        if (plan == null || !carrier.equals(str(plan, "carrier"))) {
            return fail("plan_invalid");
        }
        double due = r2((aliv ? 0 : num(phone, "loanBalance")) + num(plan, "charge") - num(plan, "discountAmount"));
        double amount = r2(r.amount("amount"));
        if (amount < due) {
            return fail("invalid_amount");
        }
        phone.addProperty("loanBalance", 0.0);
        phone.add("plan", obj("id", str(plan, "id"), "until", System.currentTimeMillis() + lng(plan, "offerDuration") * 86_400_000L));
        JsonObject tx = record(r, "PhonePlanTransaction", amount, "topup", amount);
        tx.addProperty("phoneNumber", str(phone, "phoneNumber"));
        tx.addProperty("paymentMethod", "CASH");
        tx.add("externalData", obj("phoneNumber", str(phone, "phoneNumber"), "planName", str(plan, "planName")));
        tx.add("srcKardInfo", kardInfo(str(phone, "name"), str(phone, "image")));
        return ok(aliv ? "SUCCESS" : "OK", out(tx));
    }

    private ReplacementServer.Reply redeemDetail(ReplacementServer.Req r) {
        JsonObject tx = state.transaction(r.p("redeem"));
        if (tx == null || lng(tx, "merchantId") != lng(r.user(), "merchantId")) {
            return dataFail("transaction_not_found", null);
        }
        String card = str(tx, "cardNumber");
        JsonArray others = new JsonArray();
        for (JsonObject o : state.all("transactions", "cardNumber", card)) {
            if (!card.isEmpty() && o != tx) {
                others.add(obj("redeemedTransactionId", lng(o, "id"), "redeemptionCode", str(o, "redeemCode"),
                        "redemptionValue", str(o, "amount"), "dateTime", iso(lng(o, "timestamp")),
                        "dateTimeWithTimezone", iso(lng(o, "timestamp")), "kardNumber", card,
                        "paymentMethod", str(o, "paymentMethod"), "address", ""));
            }
        }
        JsonObject location = state.location(merchant(r), lng(tx, "storeId"));
        return data(obj("redeemedCount", others.size() + 1, "kardNumber", card, "address", str(location, "address"),
                "status", str(tx, "status"), "otherRedeem", others, "paymentMethod", str(tx, "paymentMethod"),
                "redeemptionCode", str(tx, "redeemCode")));
    }

    // ---- Sand Dollar ----

    private JsonObject externalSD(JsonObject tx, JsonObject card, double amount) {
        JsonObject customer = state.customer(lng(card, "customerId"));
        return obj("last4", str(card, "last4"), "balance", num(card, "balance"), "currency", str(card, "currency"),
                "cardToken", str(card, "walletAddress"), "transactionId", str(tx, "id"), "referenceId", str(tx, "referenceId"),
                "timestamp", lng(tx, "timestamp"), "amount", amount, "orderId", str(tx, "orderId"),
                "source", obj("amount", amount, "name", fullName(customer)), "dest", obj("amount", amount, "name", str(tx.getAsJsonObject("dest"), "name")));
    }

    /** A physical Sand Dollar card with its wallet PIN and one-time code: pay the merchant, pay a government bill, or take cash. */
    private ReplacementServer.Reply sandDollarCard(ReplacementServer.Req r, String use) {
        JsonObject card = state.cardByCode("sdPhysical", r.p("qrCode"));
        if (card == null) {
            return fail("qr_code_invalid");
        }
        String pin = r.has("walletPin") ? r.p("walletPin") : r.p("pin");
        if (!str(card, "walletPin").equals(pin)) {
            return fail("wallet_pin_invalid");
        }
        if (!str(card, "otp").equals(r.p("otp"))) {
            return fail("otp_invalid");
        }
        double amount = r2(r.amount("amount"));
        if (amount <= 0) {
            return fail("amount_invalid");
        }
        if ("pay".equals(use)) {
            // The customer pays the amount less the Sand Dollar discount that discount/detail showed.
            amount = r2(amount - r2(amount * num(fees("sandDollar"), "payDiscountPercent") / 100));
        }
        double fee = "withdraw".equals(use) ? num(feeInfo(fees("sandDollar").getAsJsonObject("withdraw"), amount), "toltalFee") : 0;
        if (num(card, "balance") < amount + fee) {
            return fail("not_enough_money");
        }
        JsonObject t = terminal(r);
        if ("withdraw".equals(use) && (t == null || num(t, "cashBalance") < amount)) {
            return fail(t == null ? "terminal_not_found" : "terminal_not_enough_cash");
        }
        move(card, "balance", -(amount + fee));
        JsonObject customer = state.customer(lng(card, "customerId"));
        JsonObject tx;
        if ("withdraw".equals(use)) {
            move(merchant(r), "balance", amount + fee);
            tx = record(r, "SanddollarExternalWithdrawTransaction", amount, "withdraw", -amount);
            tx.add("fees", feeList(str(card, "walletAddress"), fee));
        } else if ("pay".equals(use)) {
            move(merchant(r), "balance", amount);
            tx = record(r, "ExternalPaymentTransaction", amount, "sale", 0);
        } else {
            tx = record(r, "ExternalPaymentTransaction", amount, "", 0);
            tx.add("dest", obj("name", "Ministry of Finance", "accountType", "GOVERNMENT", "accountId", "GOV"));
            tx.add("externalData", obj("accessToken", r.p("accessToken")));
            tx.addProperty("orderId", "MOF-" + str(tx, "id"));
        }
        tx.addProperty("paymentMethod", "SD");
        tx.addProperty("kardNumber", str(card, "last4"));
        tx.add("source", cardParty(card));
        tx.add("srcKardInfo", kardInfo(fullName(customer), str(customer, "image")));
        tx.addProperty("_card", lng(card, "id"));
        return ok("SUCCESS", externalSD(tx, card, amount));
    }

    private ReplacementServer.Reply sandDollarLoad(ReplacementServer.Req r) {
        JsonObject card = state.cardByCode("sdNumber", r.p("recipient"));
        if (card == null) {
            return fail("sand_dollar_card_does_not_exist");
        }
        double amount = r2(r.amount("amount"));
        if (amount <= 0) {
            return fail("amount_invalid");
        }
        JsonObject merchant = merchant(r);
        if (num(merchant, "balance") < amount) {
            return fail("merchant_not_enough_money");
        }
        double fee = num(feeInfo(fees("sandDollar").getAsJsonObject("load"), amount), "toltalFee");
        move(card, "balance", amount);
        move(merchant, "balance", -amount);
        JsonObject customer = state.customer(lng(card, "customerId"));
        JsonObject tx = record(r, "SanddollarExternalLoadTransaction", amount, "load", amount + fee);
        tx.addProperty("paymentMethod", "SD");
        tx.addProperty("kardNumber", str(card, "last4"));
        tx.add("source", merchantParty(merchant));
        tx.add("dest", cardParty(card));
        tx.add("destKardInfo", kardInfo(fullName(customer), str(customer, "image")));
        tx.add("fees", feeList(str(card, "walletAddress"), fee));
        tx.addProperty("orderId", "SDL-" + str(tx, "id"));
        tx.addProperty("_card", lng(card, "id"));
        return ok("SUCCESS", externalSD(tx, card, amount));
    }

    private ReplacementServer.Reply sandDollarDiscount(ReplacementServer.Req r) {
        double amount = r2(r.amount("amount"));
        double percent = num(fees("sandDollar"), "payDiscountPercent");
        double discount = r2(amount * percent / 100);
        return ok("OK", obj("originAmount", amount, "discountPercent", percent, "discountValue", discount,
                "paymentAmount", r2(amount - discount)));
    }

    private ReplacementServer.Reply feeModel(ReplacementServer.Req r, JsonObject rate) {
        double amount = r2(r.amount("amount"));
        JsonObject info = feeInfo(rate, amount);
        return ok("OK", obj("totalAmount", r2(amount + num(info, "toltalFee")), "amount", amount, "feeInfo", info));
    }

    private ReplacementServer.Reply sandDollarInvoice(ReplacementServer.Req r) {
        String invoiceId = "INV" + state.digits(8);
        state.invoices.put(invoiceId, obj("merchantId", lng(r.user(), "merchantId"), "created", System.currentTimeMillis()));
        return ok("OK", "nzia:sqr/kanoo+" + invoiceId);
    }

    /**
     * The customer's Sand Dollar wallet pays a receive code (nzia:sqr/kanoo+INV…?amount=…) with the
     * card of its number: the amount of the code (else the one typed) becomes an incoming payment
     * of the invoice's merchant, which the merchant confirms. No push: the receive screen has none.
     */
    private ReplacementServer.Reply walletPaysInvoice(ReplacementServer.Req w, String code) {
        String invoiceId = code.replace("nzia:sqr/kanoo+", "").replaceAll("\\?.*", "");
        JsonObject invoice = state.invoices.get(invoiceId);
        if (invoice == null) {
            return fail("invoice_not_found");
        }
        if (state.find("externalSandDollar", "reference", invoiceId) != null) {
            return fail("invoice_already_paid");
        }
        JsonObject card = state.cardByCode("sdNumber", w.p("payCode"));
        if (card == null) {
            return fail("sand_dollar_card_does_not_exist");
        }
        String inCode = code.contains("?amount=") ? code.substring(code.indexOf("?amount=") + 8) : "";
        double amount = r2(inCode.isEmpty() ? w.amount("amount") : Double.parseDouble(inCode));
        if (amount <= 0) {
            return fail("amount_invalid");
        }
        if (num(card, "balance") < amount) {
            return fail("not_enough_money");
        }
        move(card, "balance", -amount);
        JsonObject ext = obj("id", "EXT-" + state.newId(), "merchantId", lng(invoice, "merchantId"), "amount", amount,
                "account", str(state.merchant(lng(invoice, "merchantId")), "name"), "operation", "CREDIT",
                "counterparty", str(card, "walletAddress"), "dateCreated", System.currentTimeMillis(), "reference", invoiceId,
                "syncDate", 0, "synced", false, "name", fullName(state.customer(lng(card, "customerId"))));
        state.arr("externalSandDollar").add(ext);
        return ok("OK", out(ext));
    }

    /** Confirms one incoming Sand Dollar payment to the merchant: credits it and writes the transaction. */
    private JsonObject takeExternal(ReplacementServer.Req r, JsonObject ext) {
        ext.addProperty("synced", true);
        ext.addProperty("syncDate", System.currentTimeMillis());
        move(merchant(r), "balance", num(ext, "amount"));
        JsonObject tx = record(r, "ExternalPaymentTransaction", num(ext, "amount"), "sale", 0);
        tx.addProperty("paymentMethod", "SD");
        tx.addProperty("orderId", str(ext, "reference"));
        tx.add("source", obj("name", str(ext, "name"), "accountType", "SD", "accountId", str(ext, "counterparty")));
        tx.add("srcKardInfo", kardInfo(str(ext, "name"), ""));
        return tx;
    }

    private ReplacementServer.Reply sandDollarInvoicePaid(ReplacementServer.Req r) {
        String invoiceId = r.p("invoiceId").replace("nzia:sqr/", "").replace("kanoo+", "");
        for (JsonObject ext : state.all("externalSandDollar", "merchantId", str(r.user(), "merchantId"))) {
            if (str(ext, "reference").equals(invoiceId)) {
                if (bool(ext, "synced", false)) {
                    return fail("transaction_already_confirmed");
                }
                JsonObject tx = takeExternal(r, ext);
                return ok("SUCCESS", obj("transactionId", str(tx, "id"), "timestamp", lng(tx, "timestamp"),
                        "referenceId", str(tx, "referenceId"), "amount", num(tx, "amount"), "orderId", invoiceId));
            }
        }
        return fail(state.invoices.containsKey(invoiceId) ? "invoice_not_paid" : "invoice_not_found");
    }

    private ReplacementServer.Reply externalTransactions(ReplacementServer.Req r) {
        JsonArray content = new JsonArray();
        for (JsonObject ext : state.all("externalSandDollar", "merchantId", str(r.user(), "merchantId"))) {
            if (!bool(ext, "synced", false) && (!r.has("amount") || r2(r.amount("amount")) == num(ext, "amount"))) {
                JsonObject o = out(ext);
                o.remove("merchantId");
                content.add(o);
            }
        }
        return ok("OK", obj("content", content));
    }

    private ReplacementServer.Reply confirmExternalTransaction(ReplacementServer.Req r) {
        JsonObject ext = state.find("externalSandDollar", "id", r.p("id"));
        if (ext == null || lng(ext, "merchantId") != lng(r.user(), "merchantId")) {
            return fail("transaction_not_found");
        }
        if (bool(ext, "synced", false)) {
            return fail("transaction_already_confirmed");
        }
        JsonObject tx = takeExternal(r, ext);
        JsonObject source = out(ext);
        source.remove("merchantId");
        return ok("OK", obj("referenceId", str(tx, "referenceId"), "transactionDate", lng(tx, "timestamp"), "source", source));
    }
}

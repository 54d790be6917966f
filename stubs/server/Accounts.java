// Local stand-in for the app's backend: sign-in, PIN, terminal, home menu, notification and
// setting endpoints of the replacement server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import static server.ReplacementServer.data;
import static server.ReplacementServer.dataFail;
import static server.ReplacementServer.fail;
import static server.ReplacementServer.ok;
import static server.State.bool;
import static server.State.lng;
import static server.State.num;
import static server.State.obj;
import static server.State.out;
import static server.State.str;

class Accounts {

    private final State state;

    Accounts(State state) {
        this.state = state;
    }

    void routes(ReplacementServer s) {
        s.open("POST", "lantarex/25/accounts/validate/pos", this::validateUserId);
        s.open("POST", "lantarex/25/accounts/login/pos", this::login);
        s.on("GET", "visipay/api/payment/data-collector", r -> ok("OK", state.data.get("kount")));
        s.on("POST", "lantarex/session/user/logout/app", this::logout);
        s.on("POST", "user/api/validatePin", this::validatePin);
        s.on("POST", "lantarex/v1/accounts/pos/update/pin", this::updatePin);
        s.open("POST", "lantarex/v1/accounts/pos/forgotPinByEmail", this::forgotPinByEmail);
        s.open("POST", "lantarex/v1/accounts/pos/forgotPinByPhone", this::forgotPinByPhone);
        s.open("POST", "lantarex/v1/accounts/verify/otp/email", this::verifyOtp);
        s.open("POST", "lantarex/v1/accounts/verify/otp/phone", this::verifyOtp);
        s.open("POST", "lantarex/v1/accounts/pos/resetPin", this::resetPin);
        s.open("POST", "lantarex/api/vk/sendForgotPassword", this::sendForgotPassword);
        s.on("POST", "lantarex/merchant/discount", this::discount);
        s.open("GET", "lantarex/countries", r -> ok("OK", state.arr("countries")));

        s.on("POST", "lantarex/terminal/getTerminalByTerminalId", this::terminalById);
        s.on("POST", "lantarex/terminal/25/registerOrUpdateTerminal", this::registerOrUpdateTerminal);
        s.on("POST", "lantarex/v1/businessLocation/getAll", this::businessLocations);
        s.open("POST", "lantarex/terminal/info", this::terminalInfo);
        s.on("POST", "lantarex/terminal/deregister", this::deregister);
        s.on("GET", "lantarex/terminal/getQrCode", this::airPayQrCode);
        s.on("POST", "visikard/29/pos/getFeaturesInfo", this::features);

        s.on("GET", "visikard/v1/api/notification/getNumberUnreadMessage", this::unreadCount);
        s.on("GET", "visikard/v1/api/notification/getAll", this::notifications);
        s.on("POST", "visikard/v1/api/notification/markAsRead", this::markAsRead);
        s.on("POST", "visikard/v1/api/notification/markAsRead/all", this::markAllAsRead);
        s.on("DELETE", "visikard/v1/api/notification/clearNotification", this::clearNotification);
        s.on("DELETE", "visikard/v1/api/notification/clearAllNotification", this::clearAllNotifications);
        s.on("GET", "lantarex/pos/push/notification/setting", r -> ok("OK", pushSetting(r.user())));
        s.on("POST", "lantarex/pos/push/notification/setting", this::savePushSetting);
        s.on("GET", "lantarex/setting/{user}/autoprint", this::autoPrint);
        s.on("PUT", "lantarex/setting/{user}/autoprint", this::autoPrint);

        s.open("POST", "console/api/vk/login", this::consoleLogin);
        s.on("POST", "console/api/vk/dashboard/info", this::dashboard);
        s.open("POST", "exchange/api/auth", this::exchangeAuth);
    }

    // ---- accounts and PIN ----

    private ReplacementServer.Reply validateUserId(ReplacementServer.Req r) {
        JsonObject user = state.user(String.valueOf(r.number("userId", -1)));
        if (user == null) {
            return fail("user_not_found");
        }
        if (!bool(state.merchantOf(user), "active", true)) {
            return fail("account_deactivated");
        }
        return ok("SUCCESS", obj("email", str(user, "email")));
    }

    /** Checks the PIN, counts wrong tries (locked at settings.maxPinTries) and opens a session for the device. */
    private ReplacementServer.Reply login(ReplacementServer.Req r) {
        JsonObject user = state.userByEmail(r.p("username"));
        if (user == null) {
            return fail("account_not_found");
        }
        JsonObject merchant = state.merchantOf(user);
        if (!bool(merchant, "active", true)) {
            return fail("account_deactivated");
        }
        if (bool(user, "_locked", false)) {
            return fail("account_lockout");
        }
        if (!str(user, "pin").equals(r.p("pinPass"))) {
            long tries = lng(user, "_failedTries") + 1;
            long max = lng(state.settings(), "maxPinTries");
            user.addProperty("_failedTries", tries);
            if (tries >= max) {
                user.addProperty("_locked", true);
                return fail("account_lockout");
            }
            JsonObject left = obj("times", max - tries);
            return fail("incorrect_login_password", left, left.deepCopy());
        }
        user.addProperty("_failedTries", 0);
        if (!bool(user, "posAccess", true)) {
            return fail("permission_denied");
        }
        String deviceId = r.p("deviceId");
        JsonObject terminal = state.terminal(deviceId);
        if (terminal != null && lng(terminal, "merchantId") != lng(merchant, "id")) {
            JsonObject other = obj("merchantName", str(state.merchant(lng(terminal, "merchantId")), "name"));
            return fail("registered_by_another_merchant", other, other.deepCopy());
        }
        if (terminal != null && user.has("businessLocationIds")
                && !State.contains(user.getAsJsonArray("businessLocationIds"), lng(terminal, "businessLocationId"))) {
            return fail("location_not_match");
        }
        State.Session session = new State.Session();
        session.token = UUID.randomUUID().toString();
        session.user = user;
        session.deviceId = deviceId;
        session.pushToken = r.p("deviceToken");
        session.created = session.lastUsed = System.currentTimeMillis();
        state.sessions.put(session.token, session);
        return ok("SUCCESS", obj("accountInfo", accountInfo(user, merchant, deviceId), "loginInformation", loginInformation(session)));
    }

    /** The merchant's account as the app stores it (MerchantAccountObj / AccountInfo keys). */
    JsonObject accountInfo(JsonObject user, JsonObject merchant, String deviceId) {
        JsonObject terminal = state.terminal(deviceId);
        boolean registered = terminal != null && lng(terminal, "merchantId") == lng(merchant, "id");
        return obj("merchantName", str(merchant, "name"), "merchantNameReplace", str(merchant, "name"),
                "merchantLogo", str(merchant, "logo"), "merchantPhoto", str(merchant, "photo"),
                "accountFName", str(user, "firstName"), "accountLName", str(user, "lastName"),
                "email", str(user, "email"), "imageSmall", str(merchant, "logo"), "imageMedium", str(merchant, "logo"),
                "originalDiscount", num(merchant, "customerDiscount"), "vksplitdiscount", 0.0, "marketingdiscount", 0.0,
                "customerDiscount", num(merchant, "customerDiscount"), "idUsersMerchant", lng(merchant, "idUsersMerchant"),
                "fkUser", lng(merchant, "id"), "idKards", lng(merchant, "idKards"), "userType", str(user, "role"),
                "phone", str(merchant, "phone"), "address", str(merchant, "address"), "country", str(merchant, "country"),
                "city", str(merchant, "city"), "longitude", num(merchant, "longitude"), "latitude", num(merchant, "latitude"),
                "timeOffset", str(merchant, "timeOffset"), "urlKardPhoto", str(merchant, "photo"), "securityQuestionId", 0,
                "groupName", str(user, "role"), "roleId", lng(user, "roleId"), "chatPassword", "",
                "emailLogin", str(user, "email"), "partnerId", 0, "registerTerminal", registered);
    }

    private JsonObject loginInformation(State.Session session) {
        long timeout = (long) (num(state.settings(), "sessionTimeoutMinutes") * 60_000);
        JsonArray roles = new JsonArray();
        roles.add(str(session.user, "role"));
        return obj("times", 0, "loginTime", iso(session.created), "loginTimeDate", session.created,
                "loginExpiry", timeout > 0 ? iso(session.created + timeout) : "", "token", session.token, "roles", roles,
                "lantarexId", str(session.user, "userId"),
                "fullName", str(session.user, "firstName") + " " + str(session.user, "lastName"));
    }

    private static String iso(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    private ReplacementServer.Reply logout(ReplacementServer.Req r) {
        state.sessions.remove(r.session.token);
        return ok("SUCCESS", null);
    }

    private ReplacementServer.Reply validatePin(ReplacementServer.Req r) {
        return str(r.user(), "pin").equals(r.p("pin")) ? ok("OK", null) : fail("invalid_pin");
    }

    private ReplacementServer.Reply updatePin(ReplacementServer.Req r) {
        JsonObject user = r.user();
        if (!str(user, "pin").equals(r.p("currentPin"))) {
            return fail("invalid_pin");
        }
        String newPin = r.p("newPin");
        if (!newPin.matches("\\d{6}") || newPin.equals(str(user, "pin"))) {
            return fail("new_pin_invalid");
        }
        user.addProperty("pin", newPin);
        return ok("SUCCESS", null);
    }

    private ReplacementServer.Reply forgotPinByEmail(ReplacementServer.Req r) {
        JsonObject user = state.user(r.p("userId"));
        if (user == null || !str(user, "email").equalsIgnoreCase(r.p("email").trim())) {
            return fail("email_invalid");
        }
        sendOtp(user, r.p("email").trim());
        return ok("SUCCESS", null);
    }

    private ReplacementServer.Reply forgotPinByPhone(ReplacementServer.Req r) {
        String digits = r.p("phone").replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return fail("phone_number_invalid");
        }
        JsonObject user = state.user(r.p("userId"));
        if (user == null || !str(user, "phone").replaceAll("\\D", "").equals(digits)) {
            return fail("phone_not_registered");
        }
        sendOtp(user, r.p("phone"));
        return ok("SUCCESS", null);
    }

    /** "Sending" the code is keeping it and printing it on the server's log. */
    private void sendOtp(JsonObject user, String target) {
        State.Otp otp = new State.Otp();
        otp.code = state.digits((int) lng(state.settings(), "otpDigits"));
        otp.target = target;
        otp.expires = System.currentTimeMillis() + lng(state.settings(), "otpValidMinutes") * 60_000L;
        state.otps.put(str(user, "userId"), otp);
        state.lastOtp = otp.code;
        System.out.println("[replacement server] PIN reset code for user " + str(user, "userId") + " sent to " + target + ": " + otp.code);
    }

    /** null when the code is good, else the refusal. */
    private ReplacementServer.Reply checkOtp(ReplacementServer.Req r) {
        State.Otp otp = state.otps.get(r.p("userId"));
        if (otp == null || !otp.code.equals(r.p("otp"))) {
            return fail("otp_code_invalid");
        }
        if (System.currentTimeMillis() > otp.expires) {
            return fail("otp_code_expired");
        }
        return null;
    }

    private ReplacementServer.Reply verifyOtp(ReplacementServer.Req r) {
        ReplacementServer.Reply refused = checkOtp(r);
        return refused != null ? refused : ok("SUCCESS", null);
    }

    private ReplacementServer.Reply resetPin(ReplacementServer.Req r) {
        ReplacementServer.Reply refused = checkOtp(r);
        if (refused != null) {
            return refused;
        }
        String newPin = r.p("newPin");
        if (!newPin.matches("\\d{6}")) {
            return fail("new_pin_invalid");
        }
        JsonObject user = state.user(r.p("userId"));
        user.addProperty("pin", newPin);
        user.addProperty("_failedTries", 0);
        user.addProperty("_locked", false);
        state.otps.remove(r.p("userId"));
        return ok("SUCCESS", null);
    }

    private ReplacementServer.Reply sendForgotPassword(ReplacementServer.Req r) {
        JsonObject user = state.userByEmail(r.p("email"));
        if (user == null) {
            // The legacy recovery screen reads "msg": EMPTY is an address no account holds.
            return dataFail("EMPTY", null);
        }
        sendOtp(user, r.p("email").trim());
        ReplacementServer.Reply reply = data(null);
        reply.body.getAsJsonObject().addProperty("msg", "SENT");
        return reply;
    }

    private ReplacementServer.Reply discount(ReplacementServer.Req r) {
        JsonObject merchant = state.merchant(r.number("merchantId", lng(r.user(), "merchantId")));
        if (merchant == null) {
            return dataFail("merchant_not_found", null);
        }
        JsonObject d = obj("discount", num(merchant, "customerDiscount"));
        ReplacementServer.Reply reply = data(d);
        reply.body.getAsJsonObject().add("result", d.deepCopy());
        return reply;
    }

    // ---- terminal and menu ----

    private JsonObject terminalItem(JsonObject t) {
        JsonObject merchant = state.merchant(lng(t, "merchantId"));
        JsonObject location = state.location(merchant, lng(t, "businessLocationId"));
        return obj("id", lng(t, "id"), "terminalId", str(t, "terminalId"), "name", str(t, "name"),
                "createdDate", lng(t, "createdDate"), "updatedDate", lng(t, "updatedDate"), "userMerchantId", lng(t, "merchantId"),
                "businessLocationId", lng(t, "businessLocationId"), "businessLocationAddress", str(location, "address"),
                "logoUrl", str(merchant, "logo"));
    }

    private JsonObject terminalModel(JsonObject t) {
        JsonObject merchant = state.merchant(lng(t, "merchantId"));
        JsonObject location = state.location(merchant, lng(t, "businessLocationId"));
        return obj("id", lng(t, "id"), "terminalId", str(t, "terminalId"), "terminalName", str(t, "name"),
                "merchantName", str(merchant, "name"), "phoneNumber", str(merchant, "phone"),
                "businessLocationAddress", str(location, "address"));
    }

    /** The terminal of this merchant, or null. */
    private JsonObject ownTerminal(ReplacementServer.Req r, String terminalId) {
        JsonObject t = state.terminal(terminalId);
        return t != null && lng(t, "merchantId") == lng(r.user(), "merchantId") ? t : null;
    }

    private ReplacementServer.Reply terminalById(ReplacementServer.Req r) {
        JsonObject t = ownTerminal(r, r.p("terminalId"));
        return t == null ? fail("terminal_not_found") : ok("SUCCESS", terminalItem(t));
    }

    private ReplacementServer.Reply registerOrUpdateTerminal(ReplacementServer.Req r) {
        if ("ARM_STAFF".equals(str(r.user(), "role"))) {
            return fail("permission_denied");
        }
        String terminalId = r.p("terminalId");
        if (terminalId.isEmpty()) {
            return fail("terminal_id_invalid");
        }
        JsonObject merchant = state.merchantOf(r.user());
        JsonObject t = state.terminal(terminalId);
        if (t != null && lng(t, "merchantId") != lng(merchant, "id")) {
            return fail("terminal_registered_by_another_merchant");
        }
        // The app sends the chosen business location's id under "merchantId".
        JsonObject location = state.location(merchant, r.number("merchantId", -1));
        long now = System.currentTimeMillis() / 1000;
        if (t == null) {
            long id = 0;
            for (JsonElement e : state.arr("terminals")) {
                id = Math.max(id, lng(e.getAsJsonObject(), "id"));
            }
            t = obj("id", id + 1, "terminalId", terminalId, "merchantId", lng(merchant, "id"),
                    "businessLocationId", lng(location != null ? location : state.defaultLocation(merchant), "id"),
                    "cashBalance", 0.0, "openingCash", 0.0, "sessionStart", System.currentTimeMillis(),
                    "createdDate", now, "closedSessions", new JsonArray());
            state.arr("terminals").add(t);
        } else if (location != null) {
            t.addProperty("businessLocationId", lng(location, "id"));
        }
        t.addProperty("name", r.p("terminalName"));
        t.addProperty("updatedDate", now);
        return ok("SUCCESS", terminalItem(t));
    }

    private ReplacementServer.Reply businessLocations(ReplacementServer.Req r) {
        JsonObject merchant = state.merchant(r.number("merchantId", lng(r.user(), "merchantId")));
        return merchant == null ? fail("merchant_not_found") : ok("SUCCESS", merchant.get("businessLocations"));
    }

    private ReplacementServer.Reply terminalInfo(ReplacementServer.Req r) {
        JsonObject t = state.terminal(r.p("terminalId"));
        return t == null ? fail("terminal_not_found") : ok("SUCCESS", terminalModel(t));
    }

    private ReplacementServer.Reply deregister(ReplacementServer.Req r) {
        if ("ARM_STAFF".equals(str(r.user(), "role"))) {
            return fail("permission_denied");
        }
        JsonObject t = ownTerminal(r, r.p("terminalId"));
        if (t == null) {
            return fail("terminal_not_found");
        }
        JsonObject model = terminalModel(t);
        state.arr("terminals").remove(t);
        return ok("SUCCESS", model);
    }

    private ReplacementServer.Reply airPayQrCode(ReplacementServer.Req r) {
        JsonObject t = ownTerminal(r, r.deviceId());
        if (t == null) {
            return fail("terminal_not_found");
        }
        if (!t.has("_airPayQrCode")) {
            t.addProperty("_airPayQrCode", "airpay:" + str(t, "terminalId") + ":" + state.code(12));
        }
        return ok("OK", obj("qrCode", str(t, "_airPayQrCode")));
    }

    private ReplacementServer.Reply features(ReplacementServer.Req r) {
        JsonArray list = state.arr("features").deepCopy();
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("userId", lng(r.user(), "userId"));
        }
        return ok("SUCCESS", list);
    }

    // ---- notifications and settings ----

    private List<JsonObject> notificationsOf(ReplacementServer.Req r, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : state.all("notifications", "merchantId", str(r.user(), "merchantId"))) {
            if (type.isEmpty() || type.equals(str(n, "type"))) {
                list.add(n);
            }
        }
        list.sort((a, b) -> Long.compare(lng(b, "createdDate"), lng(a, "createdDate")));
        return list;
    }

    private ReplacementServer.Reply unreadCount(ReplacementServer.Req r) {
        int count = 0;
        for (JsonObject n : notificationsOf(r, r.p("types"))) {
            if (lng(n, "isRead") == 0) {
                count++;
            }
        }
        return ok("OK", count);
    }

    private JsonObject notificationModel(ReplacementServer.Req r, JsonObject n) {
        JsonObject m = out(n);
        m.remove("merchantId");
        m.addProperty("fkUser", lng(r.user(), "userId"));
        m.addProperty("exist", true);
        long minutes = Math.max(0, (System.currentTimeMillis() - lng(n, "createdDate")) / 60_000L);
        m.addProperty("timeAgo", minutes < 60 ? minutes + " min ago" : minutes < 1440 ? minutes / 60 + " h ago" : minutes / 1440 + " d ago");
        return m;
    }

    private ReplacementServer.Reply notifications(ReplacementServer.Req r) {
        List<JsonObject> list = notificationsOf(r, r.p("type"));
        long pageSize = r.number("pageSize", list.size());
        long from = Math.max(0, r.number("pageIndex", 1) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (long i = from; i < list.size() && i < from + pageSize; i++) {
            page.add(notificationModel(r, list.get((int) i)));
        }
        return ok("OK", page);
    }

    private JsonObject notification(ReplacementServer.Req r, String id) {
        JsonObject n = state.find("notifications", "id", id);
        return n != null && lng(n, "merchantId") == lng(r.user(), "merchantId") ? n : null;
    }

    private ReplacementServer.Reply markAsRead(ReplacementServer.Req r) {
        JsonObject n = notification(r, r.p("id"));
        if (n == null) {
            return fail("notification_not_found");
        }
        n.addProperty("isRead", 1);
        n.addProperty("isSeen", 1);
        return ok("OK", notificationModel(r, n));
    }

    private ReplacementServer.Reply markAllAsRead(ReplacementServer.Req r) {
        for (JsonObject n : notificationsOf(r, r.p("types"))) {
            n.addProperty("isRead", 1);
            n.addProperty("isSeen", 1);
        }
        return ok("OK", null);
    }

    private ReplacementServer.Reply clearNotification(ReplacementServer.Req r) {
        JsonObject n = notification(r, r.p("id"));
        if (n == null) {
            return fail("notification_not_found");
        }
        state.arr("notifications").remove(n);
        return ok("OK", null);
    }

    private ReplacementServer.Reply clearAllNotifications(ReplacementServer.Req r) {
        List<JsonObject> gone = notificationsOf(r, r.p("type"));
        for (Iterator<JsonElement> it = state.arr("notifications").iterator(); it.hasNext(); ) {
            if (gone.contains(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
        return ok("OK", null);
    }

    /** NotificationSettingModel; the app's new-order push switch is commentThread. */
    private JsonObject pushSetting(JsonObject user) {
        int on = (int) lng(user, "pushNewOrders");
        return obj("fkUser", lng(user, "userId"), "messages", 1, "threads", 1, "commentThread", on, "tradeKard", 1,
                "tradeAccept", 1, "mentionComment", 1, "commentMedia", 1, "commentFeed", 1, "reward", 1, "offer", 1);
    }

    private ReplacementServer.Reply savePushSetting(ReplacementServer.Req r) {
        r.user().addProperty("pushNewOrders", r.number("optionPushNotification", 0) == 1 ? 1 : 0);
        return ok("OK", pushSetting(r.user()));
    }

    private ReplacementServer.Reply autoPrint(ReplacementServer.Req r) {
        JsonObject user = state.user(r.p("user"));
        if (user == null || lng(user, "merchantId") != lng(r.user(), "merchantId")) {
            return fail("user_not_found");
        }
        if ("PUT".equals(r.method)) {
            user.addProperty("autoPrint", r.number("value", 0) == 1 ? 1 : 0);
        }
        return ok("OK", obj("value", lng(user, "autoPrint")));
    }

    // ---- console and exchange sign-in (legacy screens) ----

    private ReplacementServer.Reply consoleLogin(ReplacementServer.Req r) {
        JsonObject user = state.userByEmail(r.p("email"));
        if (user == null || !str(user, "pin").equals(r.p("password"))) {
            return dataFail("incorrect_login_password", null);
        }
        JsonObject merchant = state.merchantOf(user);
        if (!bool(merchant, "active", true)) {
            return dataFail("account_deactivated", null);
        }
        return data(accountInfo(user, merchant, r.deviceId()));
    }

    private ReplacementServer.Reply dashboard(ReplacementServer.Req r) {
        String merchantId = String.valueOf(r.number("merchantId", lng(r.user(), "merchantId")));
        List<String> customers = new ArrayList<>();
        List<String> campaigns = new ArrayList<>();
        int gift = 0, coupons = 0;
        long points = 0;
        for (JsonObject g : state.all("giftCards", "merchantId", merchantId)) {
            if (!customers.contains(str(g, "customerId"))) customers.add(str(g, "customerId"));
            if (!campaigns.contains(str(g, "name"))) campaigns.add(str(g, "name"));
            if (lng(g, "isGiftKard") == 1) gift++;
            if (lng(g, "isCoupon") == 1) coupons++;
            points += lng(g, "points");
        }
        for (JsonObject t : state.all("transactions", "merchantId", merchantId)) {
            String c = str(t.getAsJsonObject("source"), "lantarexId");
            if (!c.isEmpty() && !c.equals(merchantId) && !customers.contains(c)) customers.add(c);
        }
        return data(obj("totalAudiences", customers.size(), "totalCampaigns", campaigns.size(), "totalPoints", points,
                "totalCoupons", coupons, "totalGiftKards", gift));
    }

    private ReplacementServer.Reply exchangeAuth(ReplacementServer.Req r) {
        JsonObject user = state.userByEmail(r.p("email"));
        if (user == null || !str(user, "pin").equals(r.p("password"))) {
            return dataFail("incorrect_login_password", null);
        }
        State.Session session = new State.Session();
        session.token = UUID.randomUUID().toString();
        session.user = user;
        session.deviceId = r.deviceId();
        session.created = session.lastUsed = System.currentTimeMillis();
        state.sessions.put(session.token, session);
        ReplacementServer.Reply reply = data(null);
        JsonObject body = reply.body.getAsJsonObject();
        body.addProperty("token", session.token);
        body.addProperty("user_id", str(user, "userId"));
        body.addProperty("email", str(user, "email"));
        return reply;
    }
}

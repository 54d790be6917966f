// Local stand-in for the app's backend: the in-memory state of the replacement server, seeded from
// the one data file stubs/server/data.json. Nothing is written back; a new start begins from the seed.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String DATA_FILE = "stubs/server/data.json";

    /** The whole seed, changed in place by the handlers (users, cards, orders, transactions...). */
    final JsonObject data;
    final Map<String, Session> sessions = new HashMap<>();
    /** Pending PIN-reset codes by user id. */
    final Map<String, Otp> otps = new HashMap<>();
    /** Manager refund keys by code. */
    final Map<String, JsonObject> managerKeys = new HashMap<>();
    /** Sand Dollar invoices issued to the merchants, by invoice id. */
    final Map<String, JsonObject> invoices = new HashMap<>();
    /** GELF messages posted by the app. */
    final List<JsonObject> logs = new ArrayList<>();
    /** Files posted to media/uploadFile, by name. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Tap-to-pay tokens issued to the terminals, by token: the amount asked and who asked it. */
    final Map<String, JsonObject> nfcTokens = new HashMap<>();
    /** Pushes sent through Firebase and not yet delivered: {to: device token, data: {...}}. */
    final List<JsonObject> pushes = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    String lastOtp;
    private long nextId;

    static class Session {
        String token;
        JsonObject user;
        String deviceId;
        long created;
        long lastUsed;
        /** The device's push token, sent at login (deviceToken). */
        String pushToken;
    }

    static class Otp {
        String code;
        String target;
        long expires;
    }

    State(JsonObject data) {
        this.data = data;
        long max = 100000;
        for (JsonElement e : arr("transactions")) {
            max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
        }
        nextId = max + 1;
    }

    /** Reads stubs/server/data.json from the working directory (the project root), else /server/data.json from the class path. */
    static State load() throws IOException {
        Path file = Paths.get(DATA_FILE);
        if (Files.exists(file)) {
            return new State(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        try (InputStream in = State.class.getResourceAsStream("/server/data.json")) {
            if (in == null) {
                throw new IOException("no " + DATA_FILE + " in " + Paths.get("").toAbsolutePath() + " and none on the class path");
            }
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** Puts everything back to the seed of the data file, so each test starts from it. */
    void reset() throws IOException {
        State fresh = load();
        for (String key : new ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        fresh.data.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        sessions.clear();
        otps.clear();
        managerKeys.clear();
        invoices.clear();
        logs.clear();
        files.clear();
        nfcTokens.clear();
        pushes.clear();
        lastOtp = null;
        nextId = fresh.nextId;
    }

    JsonObject settings() {
        return data.getAsJsonObject("settings");
    }

    JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first record of a list whose key, read as text, equals the value. */
    JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : arr(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> all(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || value.equals(str(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject merchant(long id) {
        return find("merchants", "id", String.valueOf(id));
    }

    JsonObject merchantOf(JsonObject user) {
        return merchant(lng(user, "merchantId"));
    }

    JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    JsonObject userByEmail(String email) {
        for (JsonElement e : arr("users")) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email == null ? "" : email.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject terminal(String terminalId) {
        return find("terminals", "terminalId", terminalId);
    }

    JsonObject customer(long id) {
        return find("customers", "id", String.valueOf(id));
    }

    JsonObject location(JsonObject merchant, long id) {
        for (JsonElement e : merchant.getAsJsonArray("businessLocations")) {
            if (lng(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject defaultLocation(JsonObject merchant) {
        for (JsonElement e : merchant.getAsJsonArray("businessLocations")) {
            if (lng(e.getAsJsonObject(), "isDefault") == 1) {
                return e.getAsJsonObject();
            }
        }
        return merchant.getAsJsonArray("businessLocations").get(0).getAsJsonObject();
    }

    /** A customer card by one of its QR codes: pay (10), load (11/26), withdraw (16/27), refund (15), sdPhysical, sdNumber (12). */
    JsonObject cardByCode(String kind, String code) {
        if (code == null) {
            return null;
        }
        for (JsonElement e : arr("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (code.equalsIgnoreCase(str(card.getAsJsonObject("codes"), kind))) {
                return card;
            }
        }
        return null;
    }

    JsonObject card(long id) {
        return find("cards", "id", String.valueOf(id));
    }

    JsonObject giftCard(long merchantId, String code) {
        for (JsonElement e : arr("giftCards")) {
            JsonObject g = e.getAsJsonObject();
            if (lng(g, "merchantId") == merchantId && str(g, "code").equalsIgnoreCase(code)) {
                return g;
            }
        }
        return null;
    }

    JsonObject order(long merchantId, String orderNumber) {
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (lng(o, "merchantId") == merchantId && str(o, "orderNumber").equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }

    JsonObject transaction(String id) {
        return find("transactions", "id", id);
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String code(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---- small JSON helpers ----

    static double r2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A JSON object from key/value pairs; values go through Gson, so numbers, text, lists and JsonElements all fit. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static long lng(JsonObject o, String key) {
        return (long) num(o, key);
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBoolean() : fallback;
    }

    static boolean contains(JsonArray a, long value) {
        for (JsonElement e : a) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    /** A copy without the server's own bookkeeping keys (those starting with "_"). */
    static JsonObject out(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    static JsonArray outAll(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(out(o));
        }
        return a;
    }
}

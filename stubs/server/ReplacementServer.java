// Local stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's
// endpoints (service "S", console "console/api/vk/", exchange "exchange/", log collector "gelf")
// from the in-memory State. Point the app at it with the system property kanoopos.server = url().
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReplacementServer {

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    /** One routing-table entry; "{name}" segments bind path values. Open routes need no session. */
    static class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    /** An uploaded multipart part. */
    static class Part {
        String fileName;
        byte[] bytes;
    }

    /** The parsed request: path values, query, form or JSON body, multipart parts and headers. */
    static class Req {
        String method;
        String path;
        Headers headers;
        final Map<String, String> pathVars = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonObject json;
        State.Session session;

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }

        String deviceId() {
            return header("deviceId");
        }

        /** A parameter from the path, the form, the JSON body, a text part or the query, in that order; "" when absent. */
        String p(String name) {
            if (pathVars.containsKey(name)) return pathVars.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (json != null && json.has(name)) return State.str(json, name);
            if (parts.containsKey(name)) return new String(parts.get(name).bytes, StandardCharsets.UTF_8);
            if (query.containsKey(name)) return query.get(name);
            return "";
        }

        boolean has(String name) {
            return !p(name).isEmpty();
        }

        /** An amount as the app sends it ("12.5", "10.0", "1,250.00"). */
        double amount(String name) {
            String s = p(name).replaceAll("[^0-9.\\-]", "");
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        }

        long number(String name, long fallback) {
            String s = p(name).trim();
            try {
                return s.isEmpty() ? fallback : (long) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JsonObject user() {
            return session.user;
        }
    }

    /** An HTTP status and a JSON body (or, for a stored file, its bytes). */
    static class Reply {
        final int http;
        final JsonElement body;
        byte[] file;

        Reply(int http, JsonElement body) {
            this.http = http;
            this.body = body;
        }
    }

    // ---- reply envelopes ----

    /** Success: {status:0, statusCode, result, ...}; each caller tests its own code (SUCCESS, OK or "0"). */
    static Reply ok(String statusCode, Object result) {
        return new Reply(200, State.obj("status", 0, "statusCode", statusCode, "result", result,
                "clientMessage", "", "message", "", "error", new JsonObject()));
    }

    /** Refusal: HTTP 200 with status 1 and the error code in statusCode; result null. */
    static Reply fail(String statusCode) {
        return fail(statusCode, null, new JsonObject());
    }

    /** Refusal that carries data, in result (legacy callers) and in error (Retrofit callers). */
    static Reply fail(String statusCode, JsonElement result, JsonObject error) {
        String text = statusCode.replace('_', ' ');
        return new Reply(200, State.obj("status", 1, "statusCode", statusCode, "result", result,
                "clientMessage", text, "message", text, "error", error));
    }

    /** The data-wrapped variant read through APIDataObject / BaseResponse: {status:"OK", statusCode, data}. */
    static Reply data(JsonElement data) {
        return new Reply(200, State.obj("status", "OK", "statusCode", "OK", "data", data));
    }

    static Reply dataFail(String statusCode, JsonElement data) {
        return new Reply(200, State.obj("status", "1", "statusCode", statusCode, "data", data,
                "message", statusCode.replace('_', ' '), "msg", statusCode.replace('_', ' ')));
    }

    // ---- server ----

    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    private ReplacementServer(State state) {
        this.state = state;
        Accounts accounts = new Accounts(state);
        Money money = new Money(state, accounts);
        accounts.routes(this);
        money.routes(this);
        new Orders(state, money).routes(this);
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free port), seeded from stubs/server/data.json. */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer(State.load());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.executor = Executors.newCachedThreadPool();
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Puts the state back to the seed of data.json (tests start each case from it). */
    public void reset() throws IOException {
        synchronized (state) {
            state.reset();
        }
    }

    /** The last PIN-reset code "sent" (also printed on the server's log), or null. */
    public String lastOtp() {
        synchronized (state) {
            return state.lastOtp;
        }
    }

    /** The GELF messages the app has posted, oldest first. */
    public List<JsonObject> gelfLogs() {
        synchronized (state) {
            return new ArrayList<>(state.logs);
        }
    }

    /** The live data (seeded from data.json), e.g. to switch settings.maintenance or a merchant's active flag. */
    public JsonObject data() {
        return state.data;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = new Req();
        try {
            parse(ex, r);
            synchronized (state) {
                reply = dispatch(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, State.obj("status", 500, "statusCode", "internal_error", "message", String.valueOf(e)));
        }
        if (reply.body.isJsonObject() && reply.body.getAsJsonObject().has("statusCode")) {
            reply.body.getAsJsonObject().add("trace", State.obj("appPlatform", r.headers == null ? "" : r.header("app-platform"),
                    "traceId", UUID.randomUUID().toString(), "appVersion", r.headers == null ? "" : r.header("appVersion")));
        }
        byte[] bytes = reply.file != null ? reply.file : State.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.http, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Req r) throws Exception {
        if (r.path.equals("gelf")) {
            state.logs.add(r.json != null ? r.json : new JsonObject());
            return new Reply(202, new JsonObject());
        }
        if (r.path.equals("fcm/pushes")) {
            // Stand-in for Firebase's delivery to one device: the pushes the backend sent to the
            // device token "to", taken off the queue.
            JsonArray delivered = new JsonArray();
            for (JsonObject p : new ArrayList<>(state.pushes)) {
                if (State.str(p, "to").equals(r.p("to"))) {
                    delivered.add(p.get("data"));
                    state.pushes.remove(p);
                }
            }
            return new Reply(200, delivered);
        }
        if (r.path.startsWith("chirp/")) {
            // Stand-in for the Chirp SDK's credential, config and analytics server, a licence
            // server: it refuses every app key and secret.
            return new Reply(401, State.obj("message", "Invalid credentials"));
        }
        JsonObject settings = state.settings();
        if (State.bool(settings, "maintenance", false)) {
            return new Reply(503, State.obj("status", 503, "statusCode", "server_maintenance"));
        }
        String minVersion = State.str(settings, "minAppVersion");
        if (!minVersion.isEmpty() && !r.header("appVersion").isEmpty() && compareVersions(r.header("appVersion"), minVersion) < 0) {
            return new Reply(426, State.obj("status", 426, "statusCode", "app_version_is_invalid"));
        }
        Route route = match(r);
        if (route == null) {
            return new Reply(404, State.obj("status", 404, "statusCode", "not_found"));
        }
        if (!route.open) {
            String token = r.header("token").isEmpty() ? r.p("user_token") : r.header("token");
            State.Session s = state.sessions.get(token);
            if (s == null || (!r.deviceId().isEmpty() && !r.deviceId().equals(s.deviceId))) {
                return fail("invalid_token_or_device_id");
            }
            double timeout = State.num(settings, "sessionTimeoutMinutes") * 60_000; // fractions of a ms count
            if (timeout > 0 && System.currentTimeMillis() - s.lastUsed > timeout) {
                // kept: every call with the expired token (home asks two at once) hears the same reason
                return fail("session_timeout");
            }
            if (!State.bool(state.merchantOf(s.user), "active", true)) {
                return fail("deactivate_merchant");
            }
            s.lastUsed = System.currentTimeMillis();
            r.session = s;
        }
        return route.handler.handle(r);
    }

    private Route match(Req r) {
        String[] segs = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.segments.length != segs.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < segs.length && same; i++) {
                String want = route.segments[i];
                if (want.startsWith("{")) {
                    vars.put(want.substring(1, want.length() - 1), decode(segs[i]));
                } else {
                    same = want.equals(segs[i]);
                }
            }
            if (same) {
                r.pathVars.putAll(vars);
                return route;
            }
        }
        return null;
    }

    /** "1.3.5.15" against "1.4": numeric parts compared left to right. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    // ---- request parsing ----

    private static void parse(HttpExchange ex, Req r) throws IOException {
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        r.path = path;
        decodePairs(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = r.header("Content-Type");
        if (type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, r);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            r.json = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            decodePairs(text, r.form);
        }
    }

    private static void decodePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.substring(type.toLowerCase().indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps every byte to one char, so file bytes survive the split unchanged.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = chunk.substring(0, headEnd);
            String content = chunk.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Part part = new Part();
            part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            part.fileName = attribute(head, "filename");
            if (part.fileName != null) {
                r.files.add(part);
            }
            if (name != null) {
                r.parts.put(name, part);
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static JsonArray page(List<JsonObject> all, long pageIndex, long pageSize) {
        JsonArray a = new JsonArray();
        long from = Math.max(0, pageIndex - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            a.add(State.out(all.get((int) i)));
        }
        return a;
    }
}

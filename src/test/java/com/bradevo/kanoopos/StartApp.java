package com.bradevo.kanoopos;

import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ReplacementServer;

/**
 * The README's start: starts the replacement server, points the app at it (system property
 * kanoopos.server), launches the manifest's launcher activity under Robolectric and follows the
 * screens it opens. It prints the visible screen and writes target/screenshots/start.png, then
 * reads commands from standard input (one a line, see HELP), printing the screen after each.
 * Robolectric boots only inside its JUnit runner, so main() runs the runner on {@link Session}.
 */
public final class StartApp {
    static final String HELP = String.join("\n",
            "commands: screen | type ID TEXT | click ID | tap ID | enter ID | item ID N | pick ID N | scan CODE",
            "          photo (the camera app takes a picture for the app) | ok | cancel | back",
            "          qr ID (prints what the QR code shown in image ID says, as a phone's camera reads it)",
            "          wait MS | shot NAME | host-token (Firebase hands the app a push token)",
            "          push K=V ... (Firebase delivers the backend's push, e.g. push pushType=51 option=1 amount=42.00)",
            "          pushy JSON (Pushy delivers it) | notification TEXT (taps it in the status bar)",
            "          swipe ID N (row N of list ID, to the left) | menu TITLE (an entry of the popup menu)",
            "          receipt NAME (writes the receipt the printer printed last to target/screenshots/NAME.png)",
            "          open CLASS K=V ... (starts a screen by its Intent: the activity, or the fragment alone, with these extras)",
            "          recreate (the device turns: the screen is made anew from its saved state)",
            "          launch (taps the app's icon again) | server PATH VALUE (sets the server's data, e.g. server settings.maintenance true)",
            "          phone-tap PAYCODE (a customer's phone taps the terminal; its wallet pays with the card PAYCODE)",
            "          phone-scan ID PAYCODE AMOUNT (a customer's phone scans the QR code of image ID; its wallet pays AMOUNT)",
            "          help | quit      (ID = a view's id name as the screen shows it, e.g. edt_login_user_id)");

    public static void main(String[] args) throws Exception {
        Result r = new JUnitCore().run(Session.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Applies -Dqualifiers (kanoopos.qualifiers, e.g. sw600dp for a tablet) before the app is created. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass, defaultInjector().bind(org.robolectric.pluginapi.config.GlobalConfigProvider.class,
                    () -> new Config.Builder().setQualifiers(System.getProperty("kanoopos.qualifiers", "")).build()).build());
        }
    }

    @RunWith(Runner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        /** Started in Robolectric's sandbox (as AppTest's is), so the server command reaches its live data. */
        static ReplacementServer server;

        @BeforeClass
        public static void startServer() throws Exception {
            server = ReplacementServer.start(Integer.getInteger("port", 0));
            System.setProperty("kanoopos.server", server.url());
            System.out.println("Replacement server: " + server.url());
        }

        @AfterClass
        public static void stopServer() {
            server.stop();
        }

        @Test
        public void run() throws Exception {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, System.getProperty("kanoopos.device", "POS-A60-0001"));
            AppDriver d = new AppDriver();
            String model = System.getProperty("kanoopos.model", "");
            if (!model.isEmpty()) {
                // A PAX terminal; the A60 prints on its Bluetooth receipt printer, which is in range.
                AppDriver.pax(model);
                AppDriver.bluetooth(true);
                d.bluetoothInRange("BP60A-0001", "00:11:22:33:44:55");
            }
            d.launch();
            System.out.print(d.screen());
            System.out.println("Screenshot: " + d.screenshot("start").getAbsolutePath());
            System.out.println(HELP);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                if (line.equals("quit")) break;
                try {
                    if (!command(d, line)) continue;
                } catch (AssertionError | Exception e) {
                    System.out.println("! " + e.getMessage());
                    continue;
                }
                System.out.print(d.screen());
            }
        }

        /** "push pushType=51 option=2 amount=35.00" -> the push's data {pushType: 51, ...}. */
        private static java.util.Map<String, String> pushData(String line) {
            java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
            for (String pair : line.substring("push".length()).trim().split("\\s+")) {
                int eq = pair.indexOf('=');
                if (eq > 0) data.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            return data;
        }

        /**
         * "open KardDetailActivity ext_kard_item=KardResponse{...}": starts the app's activity (or shows
         * the fragment alone) named by its class name under com.bradevo.kanoopos, with the extras
         * KEY=VALUE: true/false a boolean, 12 an int, 12L a long, 12.5 a double, Type{json} an item or
         * response of the app read from JSON (no spaces), anything else a string.
         */
        private static void open(AppDriver d, String name, String extras) throws Exception {
            Class<?> cls = appClass(name, "", "ui.activity.", "ui.fragment.", "mvvm.view.activity.");
            android.content.Intent intent = new android.content.Intent();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\S+?)=(\\S+)").matcher(extras);
            while (m.find()) {
                String k = m.group(1), v = m.group(2);
                java.util.regex.Matcher json = java.util.regex.Pattern.compile("(\\w+)([{\\[].*)").matcher(v);
                if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
                else if (v.matches("-?\\d+")) intent.putExtra(k, Integer.parseInt(v));
                else if (v.matches("-?\\d+L")) intent.putExtra(k, Long.parseLong(v.substring(0, v.length() - 1)));
                else if (v.matches("-?\\d+\\.\\d+")) intent.putExtra(k, Double.parseDouble(v));
                else if (json.matches()) intent.putExtra(k, (java.io.Serializable) new com.google.gson.Gson()
                        .fromJson(json.group(2), appClass(json.group(1), "item.", "response.")));
                else intent.putExtra(k, v);
            }
            if (androidx.fragment.app.Fragment.class.isAssignableFrom(cls)) {
                d.show((androidx.fragment.app.Fragment) cls.getDeclaredConstructor().newInstance(), intent.getExtras());
            } else {
                d.start(intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName()));
            }
        }

        private static Class<?> appClass(String name, String... packages) throws ClassNotFoundException {
            for (String p : packages) {
                try {
                    return Class.forName("com.bradevo.kanoopos." + (name.contains(".") ? "" : p) + name);
                } catch (ClassNotFoundException e) {
                    // the next package
                }
            }
            throw new ClassNotFoundException("no class " + name + " under com.bradevo.kanoopos");
        }

        /** "server settings.maintenance true", "server merchants.0.active false": sets a value of the server's live data. */
        private static void setData(String path, String value) {
            String[] keys = path.split("\\.");
            com.google.gson.JsonElement at = server.data();
            for (int i = 0; i < keys.length - 1; i++) {
                at = at.isJsonArray() ? at.getAsJsonArray().get(Integer.parseInt(keys[i])) : at.getAsJsonObject().get(keys[i]);
            }
            com.google.gson.JsonElement v = com.google.gson.JsonParser.parseString(value);
            String last = keys[keys.length - 1];
            if (at.isJsonArray()) at.getAsJsonArray().set(Integer.parseInt(last), v);
            else at.getAsJsonObject().add(last, v);
        }

        private static boolean command(AppDriver d, String line) throws Exception {
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "screen": return true;
                case "type": d.type(w[1], w.length > 2 ? w[2] : ""); return true;
                case "click": d.click(w[1]); return true;
                case "tap": d.tap(w[1]); return true;
                case "enter": d.enter(w[1]); return true;
                case "item": d.item(w[1], Integer.parseInt(w[2])); return true;
                case "pick": d.pick(w[1], Integer.parseInt(w[2])); return true;
                case "scan": d.scan(w[1]); return true;
                case "qr": System.out.println("QR code " + w[1] + " says: " + d.qr(w[1])); return false;
                case "photo": d.photo(); return true;
                case "ok": case "cancel": d.dialogButton(w[0]); return true;
                case "back": d.back(); return true;
                case "wait": d.advance(Long.parseLong(w[1])); return true;
                case "shot": System.out.println("Screenshot: " + d.screenshot(w[1]).getAbsolutePath()); return false;
                case "host-token": Hosts.refreshPushToken(); d.settle(); return true;
                case "push": Hosts.push(pushData(line)); d.settle(); return true;
                case "pushy": Hosts.pushy(line.substring("pushy".length()).trim()); d.settle(); return true;
                case "swipe": d.swipe(w[1], Integer.parseInt(w[2])); return true;
                case "menu": d.menu(line.substring("menu".length()).trim()); return true;
                case "notification": d.tapNotification(line.substring("notification".length()).trim()); return true;
                case "receipt": System.out.println("Receipt: " + d.receipt(w[1]).getAbsolutePath()); return false;
                case "launch": d.launch(); return true;
                case "recreate": d.recreate(); return true;
                case "open": open(d, w[1], line.substring(line.indexOf(w[1]) + w[1].length())); return true;
                case "server": setData(w[1], w[2]); System.out.println("server data " + w[1] + " = " + w[2]); return false;
                case "phone-tap": {
                    String token = Hosts.tapPhone();
                    System.out.println("the phone read " + token + "; its wallet: " + (token == null ? "-" : Hosts.walletPays(token, w[1], "")));
                    Hosts.deliverPushes();
                    d.settle();
                    return true;
                }
                case "phone-scan": {
                    String[] a = line.split("\\s+");
                    String code = d.qrCode(a[1]);
                    System.out.println("the phone read " + code + "; its wallet: " + (code == null ? "-" : Hosts.walletPays(code, a[2], a[3])));
                    Hosts.deliverPushes();
                    d.settle();
                    return true;
                }
                default: System.out.println(HELP); return false;
            }
        }
    }
}

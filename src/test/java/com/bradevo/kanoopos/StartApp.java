package com.bradevo.kanoopos;

import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
            "commands: screen | type ID TEXT | click ID | item ID N | ok | cancel | back",
            "          wait MS | shot NAME | host-token (Firebase hands the app a push token)",
            "          help | quit      (ID = a view's id name as the screen shows it, e.g. edt_login_user_id)");

    public static void main(String[] args) throws Exception {
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("port", 0));
        System.setProperty("kanoopos.server", server.url());
        System.out.println("Replacement server: " + server.url());
        Result r = new JUnitCore().run(Session.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, System.getProperty("kanoopos.device", "POS-A60-0001"));
            AppDriver d = new AppDriver();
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
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                    continue;
                }
                System.out.print(d.screen());
            }
        }

        private static boolean command(AppDriver d, String line) throws Exception {
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "screen": return true;
                case "type": d.type(w[1], w.length > 2 ? w[2] : ""); return true;
                case "click": d.click(w[1]); return true;
                case "item": d.item(w[1], Integer.parseInt(w[2])); return true;
                case "ok": case "cancel": d.dialogButton(w[0]); return true;
                case "back": d.back(); return true;
                case "wait": d.advance(Long.parseLong(w[1])); return true;
                case "shot": System.out.println("Screenshot: " + d.screenshot(w[1]).getAbsolutePath()); return false;
                case "host-token": Hosts.refreshPushToken(); d.settle(); return true;
                default: System.out.println(HELP); return false;
            }
        }
    }
}

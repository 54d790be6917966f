package io.chirp.chirpsdk;

import android.content.Context;
import android.media.AudioManager;

import io.chirp.chirpsdk.models.ChirpError;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.ReplacementServer;

/**
 * The README's Chirp example: creates the SDK, sets it up and tries to start it and send a
 * payload, which the licence server (the replacement server's chirp/**) refuses.
 * Robolectric plays the device and boots only inside its JUnit runner, so main() runs {@link Run}.
 * Run: mvn -q test-compile && mvn -q exec:exec@chirp-example
 */
public final class ChirpExample {

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Run.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    static String text(ChirpError e) {
        return e.getCode() + " " + e.getMessage();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);

            // The licence server (the replacement server) refuses the key and secret, and the
            // SDK stays behind that check.
            ReplacementServer server = ReplacementServer.start(0);
            System.setProperty("kanoopos.server", server.url());
            ChirpSDK refused = new ChirpSDK(context, "app-key", "app-secret");
            System.out.println(refused.getVersion());
            refused.onStateChanged((from, to) -> { System.out.println("  state " + from + " -> " + to); return Unit.INSTANCE; });
            System.out.println("start before a config: " + text(refused.start(true, false)));
            CompletableFuture<String> fetched = new CompletableFuture<>();
            refused.setConfigFromNetwork((ok, error) -> { fetched.complete(ok + ", " + text(error)); return Unit.INSTANCE; });
            System.out.println("setConfigFromNetwork: " + fetched.get(10, TimeUnit.SECONDS));
            System.out.println("setConfig: " + text(refused.setConfig("name=standard;version=1;max_payload_length=8")));
            // the online check of the credentials runs in the background and logs its refusal
            for (int i = 0; i < 500 && ShadowLog.getLogsForTag("ChirpSDKMain").isEmpty(); i++) Thread.sleep(20);
            System.out.println("  log: " + ShadowLog.getLogsForTag("ChirpSDKMain").get(0).msg);
            System.out.println("start: " + text(refused.start(true, false)));
            System.out.println("send: " + text(refused.send("hello".getBytes())));
            refused.close();
            server.stop();
        }
    }
}

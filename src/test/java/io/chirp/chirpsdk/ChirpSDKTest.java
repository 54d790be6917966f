package io.chirp.chirpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.bradevo.kanoopos.AppTest;

import io.chirp.chirpsdk.models.ChirpError;
import io.chirp.chirpsdk.models.ChirpSDKState;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The Chirp SDK on the native stand-in. Its licence server (the replacement server's chirp/**)
 * refuses every key, and the SDK stays behind that check.
 * All Chirp tests sit in this one class: the native library loads into one sandbox only.
 */
public class ChirpSDKTest extends AppTest {
    static final String CONFIG = "name=standard;version=1;max_payload_length=8";

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void licenceServerRefusesCredentials() throws Exception {
        // The error texts come from the native library before any SDK object exists.
        assertEquals("The SDK is not initialised", SdkInfo.INSTANCE.describeErrorCode(2));
        ChirpSDK sdk = new ChirpSDK(context, "app-key", "app-secret");
        assertEquals("no config yet", 2, sdk.start().getCode());
        CompletableFuture<ChirpError> fetched = new CompletableFuture<>();
        sdk.setConfigFromNetwork((ok, error) -> { fetched.complete(ok ? null : error); return Unit.INSTANCE; });
        assertEquals(42, fetched.get(10, TimeUnit.SECONDS).getCode());

        // A config set by hand is checked online; the refusal disables the SDK.
        assertEquals(0, sdk.setConfig(CONFIG).getCode());
        long until = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("ChirpSDKMain").isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals("ChirpNetwork invalid credentials.", ShadowLog.getLogsForTag("ChirpSDKMain").get(0).msg);
        assertEquals(203, sdk.start(true, false).getCode());
        assertEquals(ChirpSDKState.CHIRP_SDK_STATE_STOPPED, sdk.getState());
        sdk.close();

        // close() ends the thread that runs the SDK's own settings observer.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith(ChirpSDK2.class.getName())) {
                    t.join(5000);
                    assertFalse(t.isAlive());
                    break;
                }
            }
        }
    }
}

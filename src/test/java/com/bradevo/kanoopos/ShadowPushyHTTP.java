package com.bradevo.kanoopos;

import android.content.Context;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays Pushy's API host (the push service that PAX terminals register with), which can't be
 * reached here: the Pushy SDK's HTTP calls get the answers that host gives. Registering issues a
 * device token and its auth key, and a stored pair is accepted when the SDK checks it again.
 */
@Implements(className = "me.pushy.sdk.util.PushyHTTP", isInAndroidSdk = false)
public class ShadowPushyHTTP {

    @Implementation
    public static String post(String url, String json, Context context) {
        if (url.endsWith("/register")) {
            return "{\"token\":\"pushy-" + UUID.randomUUID().toString().replace("-", "").substring(0, 22)
                    + "\",\"auth\":\"" + UUID.randomUUID() + "\"}";
        }
        return "{\"success\":true}";
    }
}

package com.bradevo.kanoopos;

import com.bradevo.kanoopos.service.FCMIdService;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import org.robolectric.Robolectric;

/**
 * Plays the outside hosts whose servers can't be reached here, by handing the app what those
 * hosts would, through the served libraries and the app's own services.
 */
public final class Hosts {
    private Hosts() {
    }

    /**
     * Firebase issues this instance a push token: its answer lands in the Firebase SDK's token
     * store (as Google Play services would put it there), and the app's FCMIdService hears of it.
     */
    public static void refreshPushToken() {
        try {
            FirebaseInstanceId iid = FirebaseInstanceId.getInstance();
            Field storeField = FirebaseInstanceId.class.getDeclaredField("store");
            storeField.setAccessible(true);
            Object store = storeField.get(null);
            Method save = store.getClass().getDeclaredMethod("saveToken",
                    String.class, String.class, String.class, String.class, String.class);
            save.setAccessible(true);
            String senderId = com.google.firebase.FirebaseApp.getInstance().getOptions().getGcmSenderId();
            save.invoke(store, "", senderId, "*", "fcm-" + UUID.randomUUID(), String.valueOf(BuildConfig.VERSION_CODE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildService(FCMIdService.class).create().get().onTokenRefresh();
    }
}

package com.bradevo.kanoopos;

import com.bradevo.kanoopos.service.FCMIdService;
import com.bradevo.kanoopos.service.FCMIntentService;
import com.bradevo.kanoopos.service.HostApduService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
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

    /**
     * Firebase delivers a data message that the merchant's backend sent to this terminal (e.g.
     * pushType 51, a government payment) to the app's messaging service.
     */
    public static void push(Map<String, String> data) {
        RemoteMessage message = new RemoteMessage.Builder(FirebaseApp.getInstance().getOptions().getGcmSenderId()
                + "@fcm.googleapis.com").setData(data).build();
        Robolectric.buildService(FCMIntentService.class).create().get().onMessageReceived(message);
    }

    /**
     * Pushy delivers a push that the merchant's backend sent to this terminal, as its JSON data
     * (e.g. {"pushType":56,"idNotify":"7005"}): the Pushy SDK's own delivery hands it to the
     * app's "pushy.me" receiver (PushReceiver), as when it arrives over Pushy's connection.
     */
    public static void pushy(String json) {
        java.util.Map<String, Object> received = new java.util.HashMap<>();
        received.put("_pushyPayload", json);
        try {
            me.pushy.sdk.util.PushyBroadcastManager.publishNotification(
                    org.robolectric.RuntimeEnvironment.getApplication(), received, json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A customer's phone taps the terminal: it reads the NDEF text that the terminal's card
     * emulation (the app's HostApduService, started with the text the app handed it) serves, with
     * the commands an NFC Forum type 4 tag reader sends. Returns the text, or null when the
     * terminal serves none.
     */
    public static String tapPhone() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent started = null;
        for (android.content.Intent i : org.robolectric.Shadows.shadowOf(app).getAllStartedServices()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(HostApduService.class.getName())) {
                started = i;
            }
        }
        if (started == null) return null;
        org.robolectric.android.controller.ServiceController<HostApduService> service =
                Robolectric.buildService(HostApduService.class, started).create().startCommand(0, 1);
        try {
            HostApduService card = service.get();
            byte[][] select = {
                    {0x00, (byte) 0xA4, 0x04, 0x00, 0x07, (byte) 0xD2, 0x76, 0x00, 0x00, (byte) 0x85, 0x01, 0x01, 0x00},
                    {0x00, (byte) 0xA4, 0x00, 0x0C, 0x02, (byte) 0xE1, 0x03},
                    {0x00, (byte) 0xB0, 0x00, 0x00, 0x0F},
                    {0x00, (byte) 0xA4, 0x00, 0x0C, 0x02, (byte) 0xE1, 0x04}};
            for (byte[] command : select) {
                byte[] reply = card.processCommandApdu(command, null);
                if (reply == null || reply[reply.length - 2] != (byte) 0x90) return null;
            }
            byte[] nlen = card.processCommandApdu(new byte[]{0x00, (byte) 0xB0, 0x00, 0x00, 0x02}, null);
            int length = ((nlen[0] & 0xFF) << 8) | (nlen[1] & 0xFF);
            java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
            while (file.size() < length) {
                int offset = 2 + file.size();
                int chunk = Math.min(0xF0, length - file.size());
                byte[] reply = card.processCommandApdu(new byte[]{0x00, (byte) 0xB0, (byte) (offset >> 8), (byte) offset, (byte) chunk}, null);
                if (reply.length <= 2) break;
                file.write(reply, 0, reply.length - 2);
            }
            // The terminal's NLEN counts its status word as well (see HostApduService), so the
            // message read may be followed by it: the reader takes the message it begins with.
            android.nfc.NdefRecord record = null;
            for (int n = file.size(); n > 0 && record == null; n--) {
                try {
                    record = new android.nfc.NdefMessage(java.util.Arrays.copyOf(file.toByteArray(), n)).getRecords()[0];
                } catch (android.nfc.FormatException e) {
                    // not a whole message yet
                }
            }
            if (record == null) return null;
            byte[] payload = record.getPayload();
            int language = payload[0] & 0x3F;
            return new String(payload, 1 + language, payload.length - 1 - language, java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            service.destroy();
        }
    }

    /**
     * The customer's wallet app (another app, on the backend's wallet API of the replacement
     * server) pays what it read from the terminal, a tap-to-pay token, the terminal's AirPay QR
     * code or the Sand Dollar receive code, with the card of the pay code (of a Sand Dollar card:
     * its number); {@code amount} is what the customer types for a QR code ("" for a token).
     * Returns the server's status code (OK when paid).
     */
    public static String walletPays(String code, String payCode, String amount) {
        String form = "code=" + java.net.URLEncoder.encode(code, java.nio.charset.StandardCharsets.UTF_8)
                + "&payCode=" + java.net.URLEncoder.encode(payCode, java.nio.charset.StandardCharsets.UTF_8)
                + "&amount=" + java.net.URLEncoder.encode(amount, java.nio.charset.StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(http("POST", "wallet/pay", form))
                .getAsJsonObject().get("statusCode").getAsString();
    }

    /**
     * Firebase delivers the pushes the backend has sent to this instance's token (the one the app
     * registered, FCMIntentService.regId) to the app's messaging service, oldest first.
     */
    public static int deliverPushes() {
        String to = java.net.URLEncoder.encode(FCMIntentService.regId, java.nio.charset.StandardCharsets.UTF_8);
        com.google.gson.JsonArray pushes = com.google.gson.JsonParser.parseString(http("GET", "fcm/pushes?to=" + to, null))
                .getAsJsonArray();
        for (com.google.gson.JsonElement e : pushes) {
            Map<String, String> data = new java.util.HashMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> kv : e.getAsJsonObject().entrySet()) {
                data.put(kv.getKey(), kv.getValue().getAsString());
            }
            push(data);
        }
        return pushes.size();
    }

    private static String http(String method, String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(System.getProperty("kanoopos.server") + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

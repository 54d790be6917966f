// Stand-in for the Kount analytics SDK, which no registry here serves: the static collector. It
// keeps the merchant id, environment and login events it is given, and each collection gets a
// new random session id, which the app sends with its orders and payments. Sending the device
// data to the fraud service is left out: that service is outside this build.
package com.kount.api.analytics;

import java.util.UUID;

public class AnalyticsCollector {

    private static int merchantId;
    private static int environment;
    private static boolean collecting;
    private static boolean loginSuccess;
    private static long loginTime;
    private static String sessionId;

    public static void setMerchantId(int id) {
        merchantId = id;
    }

    public static void setEnvironment(int env) {
        environment = env;
    }

    /**
     * Turning collection on starts a new session with a new id: 32 hex digits, no dashes.
     */
    public static void collectAnalytics(boolean collect) {
        collecting = collect;
        if (collect) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * Kept only while collection is on, as a login event belongs to a session.
     */
    public static void trackLoginEvent(boolean success) {
        if (collecting) {
            loginSuccess = success;
            loginTime = System.currentTimeMillis();
        }
    }

    /**
     * The id of the current collection, or null before any collection was started.
     */
    public static String getSessionId() {
        return sessionId;
    }
}

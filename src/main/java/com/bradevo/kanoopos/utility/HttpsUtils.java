package com.bradevo.kanoopos.utility;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Prepares the Apache clients of the legacy network layer for https URLs. The https scheme is
 * registered on port 443 with the platform's SSL socket factory, so server certificates and host
 * names are checked against the system trust store.
 */
public class HttpsUtils {

    private static HttpsUtils instance;

    private HttpsUtils() {
    }

    public static synchronized HttpsUtils getInstance() {
        if (instance == null) {
            instance = new HttpsUtils();
        }
        return instance;
    }

    /**
     * Used by HttpUtils. The same client is returned, so the caller still shuts down its
     * connection manager.
     */
    public DefaultHttpClient sslClient(DefaultHttpClient client) {
        SchemeRegistry registry = client.getConnectionManager().getSchemeRegistry();
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return client;
    }

    /**
     * Used by VkRestClient for every URL whose scheme is not plain http.
     */
    public DefaultHttpClient httpsClient(DefaultHttpClient client) {
        return sslClient(client);
    }
}

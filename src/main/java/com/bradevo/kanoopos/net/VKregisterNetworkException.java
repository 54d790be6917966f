/*
 * Network-failure subtype of VKregisterException with four pass-through constructors, which also
 * publishes the codes 600 to 603 without storing or using them itself.
 */
package com.bradevo.kanoopos.net;

public class VKregisterNetworkException extends VKregisterException {

    /**
     * These codes lie outside the standard HTTP status range 1xx to 5xx, so they cannot clash with
     * a real response code.
     */
    public static final int CODE_NETWORK_ERROR = 600;
    public static final int CODE_NETWORK_ERROR_WIFI = 601;
    public static final int CODE_NETWORK_ERROR_3G = 602;
    public static final int CODE_NETWORK_ERROR_TIMEOUT = 603;

    static final long serialVersionUID = 1L;

    public VKregisterNetworkException() {
	super();
    }

    public VKregisterNetworkException(String detailMessage) {
	super(detailMessage);
    }

    public VKregisterNetworkException(String detailMessage, Throwable throwable) {
	super(detailMessage, throwable);
    }

    public VKregisterNetworkException(Throwable throwable) {
	super(throwable);
    }

}

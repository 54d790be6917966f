package com.bradevo.kanoopos.utility;

/**
 * A failed request of the legacy network layer. The code is either a local one (1 for no
 * connection, 2 for an IOException), an HTTP code from HttpUtils.handleHttpCode, or a code that
 * HttpUtils.handleStatusCode derived from the reply body. The trace id is the one the server put in
 * the reply, when there was one.
 */
public class VKNetworkException extends Exception {

    private final int code;
    private final String traceId;

    public VKNetworkException(int code, String msg) {
        this(code, msg, "");
    }

    public VKNetworkException(int code, String msg, String traceId) {
        super(msg);
        this.code = code;
        this.traceId = traceId;
    }

    public int getCode() {
        return code;
    }

    public String getTraceId() {
        return traceId;
    }
}

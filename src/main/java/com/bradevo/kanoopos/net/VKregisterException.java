package com.bradevo.kanoopos.net;

/**
 * Base of the app's checked exceptions; the model, network and operation kinds extend it. Every
 * constructor passes straight to Exception.
 */
public class VKregisterException extends Exception {

    static final long serialVersionUID = 1L;

    public VKregisterException() {
	super();
    }

    public VKregisterException(String detailMessage) {
	super(detailMessage);
    }

    public VKregisterException(String detailMessage, Throwable throwable) {
	super(detailMessage, throwable);
    }

    public VKregisterException(Throwable throwable) {
	super(throwable);
    }

}

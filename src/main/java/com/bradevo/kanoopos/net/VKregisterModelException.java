/*
 * Distinct model-level subtype of VKregisterException whose four constructors just pass message
 * and cause to the matching superclass constructor.
 */
package com.bradevo.kanoopos.net;

public class VKregisterModelException extends VKregisterException {

    static final long serialVersionUID = 1L;

    public VKregisterModelException() {
	super();
    }

    public VKregisterModelException(String detailMessage) {
	super(detailMessage);
    }

    public VKregisterModelException(String detailMessage, Throwable throwable) {
	super(detailMessage, throwable);
    }

    public VKregisterModelException(Throwable throwable) {
	super(throwable);
    }

}

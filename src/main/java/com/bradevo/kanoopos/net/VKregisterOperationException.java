/*
 * Distinct operation-level subtype of VKregisterException whose four constructors forward the
 * message and cause unchanged to the superclass.
 */
package com.bradevo.kanoopos.net;

public class VKregisterOperationException extends VKregisterException {

    static final long serialVersionUID = 1L;

    public VKregisterOperationException() {
	super();
    }

    public VKregisterOperationException(String detailMessage) {
	super(detailMessage);
    }

    public VKregisterOperationException(String detailMessage, Throwable throwable) {
	super(detailMessage, throwable);
    }

    public VKregisterOperationException(Throwable throwable) {
	super(throwable);
    }

}

/*
 * Result event with no payload; it only forwards the BaseEvent fields and sets a filter name.
 */
package com.bradevo.kanoopos.events;

public class SendEmailForgotPINEvent extends BaseEvent {

    public SendEmailForgotPINEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

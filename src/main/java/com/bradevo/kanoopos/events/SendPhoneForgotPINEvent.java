/*
 * Result event with no payload, made of success, message and identifier plus a filter name.
 */
package com.bradevo.kanoopos.events;

public class SendPhoneForgotPINEvent extends BaseEvent {

    public SendPhoneForgotPINEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

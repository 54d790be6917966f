/*
 * Payload-free event reporting a PIN check's success, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class CheckPINEvent extends BaseEvent{


    public CheckPINEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

/*
 * Payload-free event reporting a logout's success, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class LogoutEvent extends BaseEvent {
    public LogoutEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

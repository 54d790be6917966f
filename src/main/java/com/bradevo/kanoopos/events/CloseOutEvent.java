/*
 * Payload-free event reporting a close-out's success, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class CloseOutEvent extends BaseEvent {
    public CloseOutEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

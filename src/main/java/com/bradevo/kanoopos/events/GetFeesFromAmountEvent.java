/*
 * Payload-free event reporting a fee lookup result with its message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class GetFeesFromAmountEvent extends BaseEvent {
    public GetFeesFromAmountEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

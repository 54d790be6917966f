/*
 * Payload-free event reporting an unpaid order payment's success, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class PayUnpaidOrderEvent extends BaseEvent {
    public PayUnpaidOrderEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

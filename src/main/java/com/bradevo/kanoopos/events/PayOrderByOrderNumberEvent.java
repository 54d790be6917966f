/*
 * Payload-free event reporting whether paying an order by number succeeded, with message, tag and
 * filter name.
 */
package com.bradevo.kanoopos.events;

public class PayOrderByOrderNumberEvent extends BaseEvent {
    public PayOrderByOrderNumberEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

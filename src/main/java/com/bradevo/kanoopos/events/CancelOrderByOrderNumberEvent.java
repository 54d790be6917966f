/*
 * Payload-free event reporting whether cancelling an order by number succeeded, with its message,
 * tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class CancelOrderByOrderNumberEvent extends BaseEvent{

    public CancelOrderByOrderNumberEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

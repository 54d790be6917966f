/*
 * Payload-free event reporting whether completing an order succeeded, with message, tag and filter
 * name.
 */
package com.bradevo.kanoopos.events;

public class CompleteOrderEvent extends BaseEvent {
    public CompleteOrderEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

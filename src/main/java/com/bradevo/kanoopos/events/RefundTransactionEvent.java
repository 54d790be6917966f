/*
 * Result event with no payload: success, message and identifier go to BaseEvent, and the filter
 * name is set.
 */
package com.bradevo.kanoopos.events;

public class RefundTransactionEvent extends BaseEvent{
    public RefundTransactionEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

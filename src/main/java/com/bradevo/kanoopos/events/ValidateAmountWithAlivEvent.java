/*
 * Result event with no payload: success, message and identifier go to BaseEvent, followed by the
 * filter name.
 */
package com.bradevo.kanoopos.events;

public class ValidateAmountWithAlivEvent extends BaseEvent {
    public ValidateAmountWithAlivEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

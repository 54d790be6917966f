/*
 * Result event with no payload, made of the BaseEvent fields plus a filter name.
 */
package com.bradevo.kanoopos.events;

public class UpdatePinEvent extends BaseEvent {
    public UpdatePinEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

/*
 * Result event with no payload; it forwards success, message and identifier and sets a filter
 * name.
 */
package com.bradevo.kanoopos.events;

public class ValidateUserIdEvent extends BaseEvent {
    public ValidateUserIdEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

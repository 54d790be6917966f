/*
 * Result event with no payload, made of the BaseEvent fields and a filter name.
 */
package com.bradevo.kanoopos.events;

public class ValidateOTPEvent extends BaseEvent{
    public ValidateOTPEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

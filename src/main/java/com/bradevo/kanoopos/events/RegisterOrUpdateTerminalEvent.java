/*
 * Result event with no payload; it forwards success, message and identifier to BaseEvent and
 * records a filter name.
 */
package com.bradevo.kanoopos.events;

public class RegisterOrUpdateTerminalEvent extends BaseEvent {
    public RegisterOrUpdateTerminalEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

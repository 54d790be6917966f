/*
 * Result event with no payload: only success, message, identifier and filter name.
 */
package com.bradevo.kanoopos.events;

public class ProcessQRCodeOrderEvent extends BaseEvent {
    public ProcessQRCodeOrderEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

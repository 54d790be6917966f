/*
 * Payload-free event reporting a terminal information request's result, message, tag and filter
 * name.
 */
package com.bradevo.kanoopos.events;

public class GetTerminalInformationEvent extends BaseEvent{
    public GetTerminalInformationEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

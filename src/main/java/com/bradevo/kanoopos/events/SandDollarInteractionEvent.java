/*
 * Result event with no payload: BaseEvent success, message and identifier, then the filter name is
 * applied.
 */
package com.bradevo.kanoopos.events;

public class SandDollarInteractionEvent extends BaseEvent{
    public SandDollarInteractionEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

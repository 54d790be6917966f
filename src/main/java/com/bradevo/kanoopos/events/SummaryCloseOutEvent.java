/*
 * Result event with no payload: it stores the BaseEvent fields and sets a filter name.
 */
package com.bradevo.kanoopos.events;

public class SummaryCloseOutEvent extends BaseEvent {

    public SummaryCloseOutEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

/*
 * Result event that holds a PhonePlanInfo payload beside the BaseEvent success, message and
 * identifier, and sets the filter name after storing the payload.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.PhonePlanInfo;

public class PhonePlanInfoEvent extends BaseEvent {
    private PhonePlanInfo item;

    public PhonePlanInfoEvent(boolean success, String message,Object identifier,PhonePlanInfo item,String filterName) {
        super(success, message,identifier);
        this.item = item;
        setFilterName(filterName);
    }
    public PhonePlanInfo getItem() {
        return item;
    }
}

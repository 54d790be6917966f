/*
 * Result event that hands success, message and identifier to BaseEvent, tags itself with a filter
 * name, and carries a PhonePlanAlivInfo payload exposed by its getter.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.PhonePlanAlivInfo;

public class PhonePlanAlivInfoEvent extends BaseEvent {
    PhonePlanAlivInfo phonePlanAlivInfo;

    public PhonePlanAlivInfoEvent(boolean success, String message,Object identifier, PhonePlanAlivInfo phonePlanAlivInfo,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.phonePlanAlivInfo = phonePlanAlivInfo;
    }

    public PhonePlanAlivInfo getPhonePlanAlivInfo() {
        return phonePlanAlivInfo;
    }
}

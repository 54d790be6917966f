/*
 * Result event that carries a TopUpMinuteItem with the BaseEvent fields and a filter name. Here
 * the item comes before the identifier, the reverse of ProcessTopUpAlivEvent.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.TopUpMinuteItem;

public class ProcessTopUpEvent extends BaseEvent {
    private TopUpMinuteItem topUpMinuteItem;

    public ProcessTopUpEvent(boolean success, String message, TopUpMinuteItem topUpMinuteItem, Object identifier, String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.topUpMinuteItem = topUpMinuteItem;
    }

    public TopUpMinuteItem getTopUpMinuteItem() {
        return topUpMinuteItem;
    }
}

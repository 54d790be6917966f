/*
 * Result event that carries a TopUpMinuteItem with the BaseEvent success, message and identifier,
 * plus a filter name. Its constructor takes the identifier before the item, the reverse of
 * ProcessTopUpEvent.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.TopUpMinuteItem;

public class ProcessTopUpAlivEvent extends BaseEvent {
    private TopUpMinuteItem topUpMinuteItem;

    public ProcessTopUpAlivEvent(boolean success, String message,Object identifier,TopUpMinuteItem topUpMinuteItem,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.topUpMinuteItem = topUpMinuteItem;
    }

    public TopUpMinuteItem getTopUpMinuteItem() {
        return topUpMinuteItem;
    }
}

/*
 * Event delivering end-of-day close-out summary rows. The list passed in is kept as the same
 * object, not copied, so the getter returns whatever the sender handed over, null included.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.CloseOutSummaryItem;

import java.util.ArrayList;

public class EODSummaryEvent extends BaseEvent {
    private ArrayList<CloseOutSummaryItem> summaryItems;
    public EODSummaryEvent(boolean success, String message, ArrayList<CloseOutSummaryItem> summaryItems, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.summaryItems = summaryItems;
    }

    public ArrayList<CloseOutSummaryItem> getSummaryItems() {
        return summaryItems;
    }
}

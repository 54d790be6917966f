/*
 * Result event that passes success, message and identifier to BaseEvent, sets a filter name, and
 * holds an ItemTransactionHistory that listeners read back through the getter.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.ItemTransactionHistory;

public class PhonePlanAlivEvent extends BaseEvent {
    ItemTransactionHistory itemTransactionHistory;

    public PhonePlanAlivEvent(boolean success, String message,Object identifier,ItemTransactionHistory itemTransactionHistory,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.itemTransactionHistory = itemTransactionHistory;
    }

    public ItemTransactionHistory getItemTransactionHistory() {
        return itemTransactionHistory;
    }
}

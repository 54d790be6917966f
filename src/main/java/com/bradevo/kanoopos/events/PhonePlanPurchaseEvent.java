/*
 * Result event that carries an ItemTransactionHistory payload alongside the BaseEvent fields and a
 * filter name. It has the same shape as PhonePlanAlivEvent, but its getter is named getItem.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.ItemTransactionHistory;

public class PhonePlanPurchaseEvent extends BaseEvent {
    ItemTransactionHistory item;

    public PhonePlanPurchaseEvent(boolean success, String message,Object identifier,ItemTransactionHistory item,String filterName) {
        super(success, message,identifier);
        this.item = item;
        setFilterName(filterName);
    }
    public ItemTransactionHistory getItem() {
        return item;
    }
}

/*
 * Event reporting a minutes top-up result. BaseEvent keeps the success flag, message and tag, and
 * the filter name is set right after. The kard info object is held by reference for the getter.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.ItemTransactionTopupKardInfo;

public class AddTopUpMinutesEvent extends BaseEvent {
    private ItemTransactionTopupKardInfo itemTransactionTopupKardInfo;

    public AddTopUpMinutesEvent(boolean success, String message, ItemTransactionTopupKardInfo itemTransactionTopupKardInfo, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.itemTransactionTopupKardInfo = itemTransactionTopupKardInfo;
    }

    public ItemTransactionTopupKardInfo getItemTransactionTopupKardInfo() {
        return itemTransactionTopupKardInfo;
    }
}

/*
 * Event delivering transaction history items. The list field has package access, and
 * getListTransaction returns it exactly as passed in, without a copy.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.ItemTransactionHistory;

import java.util.ArrayList;

public class GetTransactionHistoryEvent extends BaseEvent {
    ArrayList<ItemTransactionHistory> list;

    public GetTransactionHistoryEvent(boolean success, String message, Object tag, ArrayList<ItemTransactionHistory> list, String filterName) {
        super(success, message, tag);
        this.list = list;
        this.setFilterName(filterName);
    }

    public ArrayList<ItemTransactionHistory> getListTransaction() {
        return list;
    }
}

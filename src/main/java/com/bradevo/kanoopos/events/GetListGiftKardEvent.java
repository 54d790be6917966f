/*
 * Event delivering the gift kard redeem items found by a lookup. The list is held by reference, so
 * the getter returns the very list the sender built, null included.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.ItemGiftKardRedeem;

import java.util.ArrayList;

public class GetListGiftKardEvent extends BaseEvent {
    private ArrayList<ItemGiftKardRedeem> listGiftKards;
    public GetListGiftKardEvent(boolean success, String message, ArrayList<ItemGiftKardRedeem> listGiftKards, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.listGiftKards = listGiftKards;
    }

    public ArrayList<ItemGiftKardRedeem> getListGiftKards() {
        return listGiftKards;
    }
}

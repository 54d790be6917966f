/*
 * Event reporting a cash adjustment result. It stores the CashAdjustInfo given to the constructor
 * by reference, alongside BaseEvent's success flag, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.CashAdjustInfo;

public class CashAdjustEvent extends BaseEvent {
    private CashAdjustInfo cashAdjustInfo;

    public CashAdjustEvent(boolean success, String message, Object tag, CashAdjustInfo cashAdjustInfo, String filterName) {
        super(success, message, tag);
        this.cashAdjustInfo = cashAdjustInfo;
        this.setFilterName(filterName);
    }

    public CashAdjustInfo getCashAdjustInfo() {
        return cashAdjustInfo;
    }
}

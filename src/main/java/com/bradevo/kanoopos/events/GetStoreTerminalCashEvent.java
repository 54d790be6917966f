/*
 * Event delivering a store terminal's cash info. The field has package access, so other classes in
 * this package can read or replace it without the getter.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.StoreTerminalCashInfo;

public class GetStoreTerminalCashEvent extends BaseEvent {
    StoreTerminalCashInfo terminalCashInfo;

    public GetStoreTerminalCashEvent(boolean success, String message, Object tag, StoreTerminalCashInfo terminalCashInfo, String filterName) {
        super(success, message, tag);
        this.terminalCashInfo = terminalCashInfo;
        this.setFilterName(filterName);
    }

    public StoreTerminalCashInfo getTerminalCashInfo() {
        return terminalCashInfo;
    }
}

/*
 * Event delivering one TerminalItem from a terminal lookup, stored by reference with success,
 * message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.TerminalItem;

public class GetTerminalEvent extends BaseEvent {
    private TerminalItem mTerminalItem;

    public GetTerminalEvent(boolean success, String message, TerminalItem terminalItem, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.mTerminalItem = terminalItem;
    }

    public TerminalItem getTerminalItem() {
        return mTerminalItem;
    }
}

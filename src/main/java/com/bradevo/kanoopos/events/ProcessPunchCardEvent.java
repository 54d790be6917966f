/*
 * Result event that carries a PunchCardItem with the BaseEvent success, message and identifier,
 * plus a filter name.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.PunchCardItem;

public class ProcessPunchCardEvent extends BaseEvent {
    private PunchCardItem punchCardItem;
    /**
     * The item comes before the identifier in this parameter list.
     */
    public ProcessPunchCardEvent(boolean success, String message, PunchCardItem punchCardItem, Object identifier, String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.punchCardItem = punchCardItem;
    }

    public PunchCardItem getPunchCardItem() {
        return punchCardItem;
    }
}

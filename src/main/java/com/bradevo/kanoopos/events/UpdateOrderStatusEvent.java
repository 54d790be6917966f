/*
 * Result event that adds a reloadData flag to the BaseEvent fields and filter name; listeners read
 * the flag through isReloadData.
 */
package com.bradevo.kanoopos.events;

public class UpdateOrderStatusEvent extends BaseEvent {
    private boolean reloadData;
    public UpdateOrderStatusEvent(boolean success, String message, Object identifier,boolean reloadData,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.reloadData = reloadData;
    }

    public boolean isReloadData() {
        return reloadData;
    }
}

/*
 * Event delivering business location items after a lookup. The list is stored as given, without
 * copying, and getLocationItems hands it back unchanged alongside BaseEvent's success, message and
 * tag.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.BusinessLocationItem;

import java.util.List;

public class GetBusinessLocationEvent extends BaseEvent {
    private List<BusinessLocationItem> mLocationItems;

    public GetBusinessLocationEvent(boolean success, String message, List<BusinessLocationItem> locationItems, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.mLocationItems = locationItems;
    }

    public List<BusinessLocationItem> getLocationItems() {
        return mLocationItems;
    }
}

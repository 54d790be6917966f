/*
 * Event delivering the DetailQRCodeXBCItem read for a top-up QR code. The item is stored by
 * reference next to BaseEvent's success flag, message and tag, with the filter name set during
 * construction.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.DetailQRCodeXBCItem;

public class GetDetailQRCodeTopUpEvent extends BaseEvent {
    private DetailQRCodeXBCItem detailQRCodeXBCItem;

    public GetDetailQRCodeTopUpEvent(boolean success, String message, DetailQRCodeXBCItem detailQRCodeXBCItem, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.detailQRCodeXBCItem = detailQRCodeXBCItem;
    }

    public DetailQRCodeXBCItem getDetailQRCodeXBCItem() {
        return detailQRCodeXBCItem;
    }
}

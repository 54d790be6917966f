/*
 * Result event with no payload, holding only the BaseEvent success, message and identifier plus a
 * filter name.
 */
package com.bradevo.kanoopos.events;

public class QRCodeRefundEvent extends BaseEvent {

    public QRCodeRefundEvent(boolean success, String message, Object identifier,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
    }
}

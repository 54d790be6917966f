/*
 * Payload-free event reporting a QR code generation result with its message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

public class GenerateQRCodeManagerEvent extends BaseEvent{
    public GenerateQRCodeManagerEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

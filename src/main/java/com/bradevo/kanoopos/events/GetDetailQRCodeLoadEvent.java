/*
 * Event passing a VisipayGetDetailQRCodeResponse from a QR code load lookup to its listener. The
 * constructor's qrCodeResponse argument is stored by reference and returned by the getter with the
 * longer name.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.response.VisipayGetDetailQRCodeResponse;

public class GetDetailQRCodeLoadEvent extends BaseEvent {
    private VisipayGetDetailQRCodeResponse visipayGetDetailQRCodeResponse;

    public GetDetailQRCodeLoadEvent(boolean success, String message, VisipayGetDetailQRCodeResponse qrCodeResponse, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.visipayGetDetailQRCodeResponse = qrCodeResponse;
    }

    public VisipayGetDetailQRCodeResponse getVisipayGetDetailQRCodeResponse() {
        return visipayGetDetailQRCodeResponse;
    }
}

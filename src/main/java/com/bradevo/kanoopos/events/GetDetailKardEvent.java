/*
 * Event passing a whole KardResponse from a kard detail lookup to its listener, together with
 * success, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.response.KardResponse;

public class GetDetailKardEvent extends BaseEvent {
    private KardResponse kardResponse;

    public GetDetailKardEvent(boolean success, String message, KardResponse kardResponse, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.kardResponse = kardResponse;
    }

    public KardResponse getKardResponse() {
        return kardResponse;
    }
}

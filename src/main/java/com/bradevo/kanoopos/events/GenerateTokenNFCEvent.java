/*
 * Payload-free event reporting an NFC token generation result with its message, tag and filter
 * name.
 */
package com.bradevo.kanoopos.events;

public class GenerateTokenNFCEvent extends BaseEvent{
    public GenerateTokenNFCEvent(boolean success, String message, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
    }
}

/*
 * Result event that carries a phone number string with the BaseEvent fields and a filter name. The
 * string is stored unchecked.
 */
package com.bradevo.kanoopos.events;

public class getInfoQRCodeTopUpAlivEvent extends BaseEvent{
    private String phoneNumber;

    public getInfoQRCodeTopUpAlivEvent(boolean success, String message, Object identifier,String phoneNumber,String filterName) {
        super(success, message,identifier);
        setFilterName(filterName);
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}

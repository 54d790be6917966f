/*
 * Result event that adds an int card type to the BaseEvent success, message, identifier and filter
 * name. The int is stored as given, with no range check.
 */
package com.bradevo.kanoopos.events;

public class QRCodeWithdrawEvent extends BaseEvent {
    private int cardType;
    public QRCodeWithdrawEvent(boolean success, String message, Object identifier,int cardType,String filterName) {
        super(success, message,identifier);
        this.cardType = cardType;
        setFilterName(filterName);
    }

    public int getCardType() {
        return cardType;
    }
}

/*
 * Event delivering the PaymentItem from a payment attempt, stored by reference, together with
 * success, message, tag and filter name.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.PaymentItem;

public class PaymentEvent extends BaseEvent {
    private PaymentItem paymentItem;
    public PaymentEvent(boolean success, String message, PaymentItem paymentItem, Object tag, String filterName) {
        super(success, message, tag);
        this.setFilterName(filterName);
        this.paymentItem = paymentItem;
    }

    public PaymentItem getPaymentItem() {
        return paymentItem;
    }
}

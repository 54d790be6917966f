/*
 * Event delivering one OrderDetailItem, stored by reference with BaseEvent's success flag, message
 * and tag; the filter name is set after the payload.
 */
package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.OrderDetailItem;

public class OrderDetailEvent extends BaseEvent {
    private OrderDetailItem orderDetailItem;
    public OrderDetailEvent(boolean success, String message, Object tag, OrderDetailItem orderDetailItem, String filterName) {
        super(success, message, tag);
        this.orderDetailItem = orderDetailItem;
        this.setFilterName(filterName);
    }

    public OrderDetailItem getOrderDetailItem() {
        return orderDetailItem;
    }
}

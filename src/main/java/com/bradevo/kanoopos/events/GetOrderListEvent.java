package com.bradevo.kanoopos.events;

import com.bradevo.kanoopos.item.OrderItem;

import java.util.ArrayList;

/**
 * Result of one page of the order list. It starts as a failure with no message and no orders;
 * the controller fills it in and posts it once, whatever the outcome.
 */
public class GetOrderListEvent extends BaseEvent {

    private ArrayList<OrderItem> orderList = new ArrayList<>();

    public GetOrderListEvent(String callName) {
        super(false, "", null);
        setFilterName(callName);
    }

    public ArrayList<OrderItem> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<OrderItem> orderList) {
        this.orderList = orderList;
    }
}

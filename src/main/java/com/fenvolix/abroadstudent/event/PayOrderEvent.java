package com.fenvolix.abroadstudent.event;

/**
 * Posted when an order has been paid; carries the order id.
 */
public class PayOrderEvent {
    private String orderNumber;

    /**
     * The value is stored as given; null is not rejected.
     */
    public PayOrderEvent(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}

/*
 * Immutable event carrying an order's sn and id, both set only by the constructor and read through
 * getters.
 */
package com.eltevio.dgc.entity.event;

/**
 * 预约服务已支付的事件。
 */
public class DatePayEvent {
    private String orderSn;
    private String orderId;

    public DatePayEvent(String orderSn, String orderId) {
        this.orderSn = orderSn;
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderId() {
        return orderId;
    }
}

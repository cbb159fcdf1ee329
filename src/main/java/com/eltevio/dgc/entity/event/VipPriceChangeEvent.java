/*
 * Event pairing a vip_times duration type with its price as a string, both public.
 */
package com.eltevio.dgc.entity.event;

/**
 * 会员价格改变的事件。
 */
public class VipPriceChangeEvent {
    public int vip_times;
    public String price;

    public VipPriceChangeEvent(int vip_times, String price) {
        this.vip_times = vip_times;
        this.price = price;
    }
}

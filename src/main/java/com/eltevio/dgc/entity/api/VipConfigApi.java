/*
 * VIP price reply: money is a String, and its readers parse it into a number.
 */
package com.eltevio.dgc.entity.api;

/**
 * 会员价格：金额和时长类型（vip_times 1..6）。
 */
public class VipConfigApi extends ResultApi {
    public String money;
    public int vip_times;
}

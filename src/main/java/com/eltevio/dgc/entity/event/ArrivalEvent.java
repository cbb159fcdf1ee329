package com.eltevio.dgc.entity.event;

/**
 * 到账事件（支付或积分到账）。
 */
public class ArrivalEvent {
}

/*
 * Event carrying only a public int result_code, set by the constructor.
 */
package com.eltevio.dgc.entity.event;

/**
 * 关闭支付页的事件；result_code 为 0 时去查询订单。
 */
public class FinishUnifiedPageEvent {
    public int result_code;

    public FinishUnifiedPageEvent(int result_code) {
        this.result_code = result_code;
    }
}

/*
 * Whole days are shown as days and anything else in hours: 48 gives 2 days, 36 gives 36 hours, and
 * 0 or less means no refund.
 */
package com.eltevio.dgc.util;

/**
 * 服务帖的退款时限（小时）转为显示文字。
 */
public class RefundTimeUtil {

    public static String format(int refundHours) {
        if (refundHours <= 0) {
            return "不支持退款";
        }
        if (refundHours % 24 == 0) {
            return "提前" + refundHours / 24 + "天可退款";
        }
        return "提前" + refundHours + "小时可退款";
    }
}

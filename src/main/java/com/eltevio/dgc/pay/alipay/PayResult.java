/*
 * Extracts only the resultStatus value from an Alipay result string; the memo and result parts are
 * ignored.
 */
package com.eltevio.dgc.pay.alipay;

/**
 * 支付宝支付结果，原始串形如 "resultStatus={9000};memo={...};result={...}"；"9000" 表示支付成功。
 */
public class PayResult {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            // resultStatus stays null here, as it also does when the field is absent.
            return;
        }
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus={")) {
                // Takes the text between the opening brace and the last closing brace, so
                // resultStatus={9000} gives 9000.
                resultStatus = item.substring("resultStatus={".length(), item.lastIndexOf('}'));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

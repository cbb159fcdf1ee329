/*
 * Request values for a balance payment, set at construction and also public.
 */
package com.eltevio.dgc.entity.api;

/**
 * 余额支付的请求（经 SMSCodeJni 编码）。
 */
public class BalnceaEncryptionInfoApi {
    public String app_kind;
    public String uid;
    public String session_id;
    public int trade_type;
    public String order_sn;
    public String pay_pwd;

    /**
     * Arguments are stored in the same order as the fields: session values, trade type, order
     * number and pay_pwd.
     */
    public BalnceaEncryptionInfoApi(String app_kind, String uid, String session_id, int trade_type, String order_sn, String pay_pwd) {
        this.app_kind = app_kind;
        this.uid = uid;
        this.session_id = session_id;
        this.trade_type = trade_type;
        this.order_sn = order_sn;
        this.pay_pwd = pay_pwd;
    }
}

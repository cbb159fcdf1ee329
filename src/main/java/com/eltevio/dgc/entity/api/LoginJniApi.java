/*
 * Login request bundle of phone, password, uid, device id and source mark. Every field is public
 * and set once by the constructor, which takes them in declaration order.
 */
package com.eltevio.dgc.entity.api;

/**
 * 登录请求（经 SMSCodeJni 编码）。
 */
public class LoginJniApi {
    public String phone;
    public String pwd;
    public String uid;
    public String device_id;
    public String source_mark;

    public LoginJniApi(String phone, String pwd, String uid, String device_id, String source_mark) {
        this.phone = phone;
        this.pwd = pwd;
        this.uid = uid;
        this.device_id = device_id;
        this.source_mark = source_mark;
    }
}

package com.eltevio.dgc.entity.api;

/**
 * 登录的应答：会话和用户资料。
 */
public class LoginAutoApi extends ResultApi {
    private String uid;
    private String session_id;
    private String user_name;
    private String phone;
    private String tx_id;

    public String getUid() {
        return uid;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTx_id() {
        return tx_id;
    }
}

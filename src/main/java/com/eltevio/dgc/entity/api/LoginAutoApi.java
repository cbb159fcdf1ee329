/*
 * Login reply whose fields are all private with getters only. There are no setters or constructor
 * arguments, so only reflective population, as a JSON mapper does, can fill them, and the rest of
 * the app can only read them.
 */
package com.eltevio.dgc.entity.api;

/**
 * 登录的应答：会话、用户资料、所在社群与权限、付款时带上的凭证。
 */
public class LoginAutoApi extends ResultApi {
    private String uid;
    private String session_id;
    private String user_name;
    private String phone;
    private String tx_id;
    private String app_kind;
    private String app_domain;
    /**
     * Starts at -1, so a reply without user_power stays distinguishable from a real 0, as long as
     * the object is built through its default constructor.
     */
    private int user_power = -1;
    private int vip_level;
    private String invite_code;
    private String user_token;
    private String secret;
    private String signature;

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

    public String getApp_kind() {
        return app_kind;
    }

    public String getApp_domain() {
        return app_domain;
    }

    public int getUser_power() {
        return user_power;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getSecret() {
        return secret;
    }

    public String getSignature() {
        return signature;
    }
}

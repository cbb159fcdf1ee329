/*
 * Registration request bundle holding the account fields, device and app details, screen size,
 * verification code, country, channel and invitation data. Every field is public and set once by
 * the single constructor. There is no default constructor, so callers must supply all twenty
 * values.
 */
package com.eltevio.dgc.entity.api;

/**
 * 注册请求（经 SMSCodeJni 编码）。
 */
public class RegisterJniApi {
    public String phone;
    public String pwd;
    public String nick_name;
    public String uid;
    public String device_id;
    public String device_model;
    public String device_brand;
    public String os_version;
    public String source_mark;
    public String ibg_version;
    public String app_version_name;
    public int app_version_code;
    public int screen_width;
    public int screen_height;
    public String auth_code;
    public String country_code;
    public String channel;
    public String invited;
    public int invited_type;
    public String invite_code;

    /**
     * The parameters follow field order exactly. Several adjacent ones are Strings, so swapping
     * two of them, such as device_model and device_brand, still compiles but sends the wrong data.
     */
    public RegisterJniApi(String phone, String pwd, String nick_name, String uid, String device_id, String device_model, String device_brand, String os_version, String source_mark, String ibg_version, String app_version_name, int app_version_code, int screen_width, int screen_height, String auth_code, String country_code, String channel, String invited, int invited_type, String invite_code) {
        this.phone = phone;
        this.pwd = pwd;
        this.nick_name = nick_name;
        this.uid = uid;
        this.device_id = device_id;
        this.device_model = device_model;
        this.device_brand = device_brand;
        this.os_version = os_version;
        this.source_mark = source_mark;
        this.ibg_version = ibg_version;
        this.app_version_name = app_version_name;
        this.app_version_code = app_version_code;
        this.screen_width = screen_width;
        this.screen_height = screen_height;
        this.auth_code = auth_code;
        this.country_code = country_code;
        this.channel = channel;
        this.invited = invited;
        this.invited_type = invited_type;
        this.invite_code = invite_code;
    }
}

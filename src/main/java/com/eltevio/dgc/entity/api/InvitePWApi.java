/*
 * Invite response: ResultApi's ret and msg plus four string fields, any of which is null when
 * absent.
 */
package com.eltevio.dgc.entity.api;

/**
 * 邀请口令、邀请码、邀请链接或邀请人（按接口）。
 */
public class InvitePWApi extends ResultApi {
    public String invite_pw;
    public String invite_text;
    public String invite_url;
    public String uid;
}

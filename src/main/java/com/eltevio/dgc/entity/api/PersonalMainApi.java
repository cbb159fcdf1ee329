/*
 * Profile response: ResultApi's ret and msg plus the user's name and tx_id.
 */
package com.eltevio.dgc.entity.api;

/**
 * 个人主页的资料。
 */
public class PersonalMainApi extends ResultApi {
    public String user_name;
    public String tx_id;
}

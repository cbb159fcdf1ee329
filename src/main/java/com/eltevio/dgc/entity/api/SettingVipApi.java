/*
 * VIP price setting reply: ResultApi's ret and msg plus the phone-verification flag.
 */
package com.eltevio.dgc.entity.api;

/**
 * 设置会员价格的应答；need_auth_phone 表示须先验证手机。
 */
public class SettingVipApi extends ResultApi {
    public boolean need_auth_phone;
}

/*
 * Publish reply: ResultApi's ret and msg plus the same phone-verification flag that
 * DynamicCheckApi carries.
 */
package com.eltevio.dgc.entity.api;

/**
 * 发布动态的应答；need_auth_phone 表示须先验证手机。
 */
public class PublishDynamicApi extends ResultApi {
    public boolean need_auth_phone;
}

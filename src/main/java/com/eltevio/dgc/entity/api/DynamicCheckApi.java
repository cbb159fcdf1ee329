/*
 * Extends ResultApi, so a reply carries ret and msg alongside need_auth_phone.
 */
package com.eltevio.dgc.entity.api;

/**
 * 能否发布动态的检查结果；need_auth_phone 表示须先验证手机。
 */
public class DynamicCheckApi extends ResultApi {
    public boolean need_auth_phone;
}

package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 请求短信验证码的应答。
 */
public class SMSApi extends ResultApi {
}

package com.eltevio.dgc.entity.api;

/**
 * 管理员注册的应答。
 */
public class RegisterAdminApi extends ResultApi {
}

/*
 * Adds the integer review status to the common ResultApi reply.
 */
package com.eltevio.dgc.entity.api;

/**
 * 加V认证的审核状态（queryApplyStatus 的应答）。
 */
public class AuthVInfoApi extends ResultApi {
    public int status;
}

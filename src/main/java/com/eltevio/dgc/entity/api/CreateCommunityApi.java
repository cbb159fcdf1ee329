/*
 * Adds the new community's uid and app_kind to the common ResultApi reply.
 */
package com.eltevio.dgc.entity.api;

/**
 * 创建社群的应答：新社群的用户 uid。
 */
public class CreateCommunityApi extends ResultApi {
    public String uid;
    public String app_kind;
}

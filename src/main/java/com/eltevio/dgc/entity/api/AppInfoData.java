/*
 * Adds version_code and update_info to the common ResultApi reply.
 */
package com.eltevio.dgc.entity.api;

/**
 * 社群应用的最新版本（checkUpdate 的应答）。
 */
public class AppInfoData extends ResultApi {
    public int version_code;
    public String update_info;
}

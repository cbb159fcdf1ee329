package com.eltevio.dgc.entity.api;

/**
 * 切换社群的应答。
 */
public class SwitchAppApi extends ResultApi {
}

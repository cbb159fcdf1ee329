/*
 * Sub-reply list response: ret and msg plus DynamicSubReplyApi items.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * 回复下的子回复列表。
 */
public class DynamicSubReplyListApi extends ResultApi {
    public List<DynamicSubReplyApi> list;
}

/*
 * Reply-list response: ResultApi's ret and msg plus the replies as DynamicReplyApi items.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * 动态的回复列表。
 */
public class DynamicReplyListApi extends ResultApi {
    public List<DynamicReplyApi> list;
}

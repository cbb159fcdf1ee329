/*
 * Generic reply that adds a typed data payload to ResultApi's ret and msg.
 */
package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 带数据的通用应答。
 */
public class CommonResult<T> extends ResultApi {
    private T data;

    public T getData() {
        return data;
    }
}

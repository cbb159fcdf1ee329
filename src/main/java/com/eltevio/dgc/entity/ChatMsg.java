package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 发送消息的应答。
 */
public class ChatMsg extends ResultApi {
}

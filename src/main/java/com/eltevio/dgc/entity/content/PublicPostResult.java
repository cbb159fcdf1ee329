package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 发帖或改帖的应答。
 */
public class PublicPostResult extends ResultApi {
}

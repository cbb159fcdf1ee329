package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 回复评论的应答。
 */
public class ReplyCommentResult extends ResultApi {
}

/*
 * Post-reply response with private fields read through getters: the new reply_id as a String, and
 * exp and point as ints.
 */
package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 回复帖子的应答：经验、积分和新回复的 id。
 */
public class ReplyPostResult extends ResultApi {
    private String reply_id;
    private int exp;
    private int point;

    public String getReply_id() {
        return reply_id;
    }

    public int getExp() {
        return exp;
    }

    public int getPoint() {
        return point;
    }
}

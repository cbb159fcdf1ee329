/*
 * One reply to a post: the reply, author and tx_id ids, the author name, the text and create_time,
 * all read-only through getters.
 */
package com.eltevio.dgc.entity;

/**
 * 帖子的一条回复。
 */
public class ReplyList {
    private String reply_id;
    private String uid;
    private String user_name;
    private String tx_id;
    private String content;
    private long create_time;

    public String getReply_id() {
        return reply_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTx_id() {
        return tx_id;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }
}

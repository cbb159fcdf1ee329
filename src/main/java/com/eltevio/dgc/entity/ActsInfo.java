/*
 * Serializable holder of a post id, its kind id and the owner uid; the fields have getters only,
 * so no shown code assigns them.
 */
package com.eltevio.dgc.entity;

import java.io.Serializable;

/**
 * 活动列表的一项（打开帖子用）。
 */
public class ActsInfo implements Serializable {
    private String post_id;
    private String kind_id;
    private String owner_uid;

    public String getPost_id() {
        return post_id;
    }

    public String getKind_id() {
        return kind_id;
    }

    public String getOwner_uid() {
        return owner_uid;
    }
}

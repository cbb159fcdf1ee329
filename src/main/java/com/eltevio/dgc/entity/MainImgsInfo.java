/*
 * Serializable banner entry carrying only the post id to open.
 */
package com.eltevio.dgc.entity;

import java.io.Serializable;

/**
 * 首页轮播图的一项（打开帖子用）。
 */
public class MainImgsInfo implements Serializable {
    private String post_id;

    public String getPost_id() {
        return post_id;
    }
}

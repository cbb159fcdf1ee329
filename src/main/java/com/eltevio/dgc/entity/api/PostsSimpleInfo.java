/*
 * One entry of a post list, with summary text, images and counts, kept in private fields exposed
 * by getters only. It implements Serializable, so it can go into an Intent or Bundle as is. The
 * List and Map fields are serialized with it, which works only while their runtime types are
 * themselves serializable.
 */
package com.eltevio.dgc.entity.api;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 帖子列表的一项。
 */
public class PostsSimpleInfo implements Serializable {
    private String post_id;
    private String kind_id;
    private String bbs_kind;
    private String subject;
    private String simple;
    private String user_name;
    private String tx_id;
    private List<String> img_list;
    private Map<String, String> img_wh;
    /**
     * This is an Integer rather than an int, so a reply missing praise_num leaves it null, and
     * unboxing getPraise_num into an int then throws.
     */
    private Integer praise_num;
    private int reply_num;
    private int subr_num;
    private long create_time;
    private int pm;
    private String user_group;
    private int user_level;
    private int post_flag;

    public String getPost_id() {
        return post_id;
    }

    public String getKind_id() {
        return kind_id;
    }

    public String getBbs_kind() {
        return bbs_kind;
    }

    public String getSubject() {
        return subject;
    }

    public String getSimple() {
        return simple;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTx_id() {
        return tx_id;
    }

    /**
     * Returns the stored list itself, so callers share it with this entry.
     */
    public List<String> getImg_list() {
        return img_list;
    }

    public Map<String, String> getImg_wh() {
        return img_wh;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public int getReply_num() {
        return reply_num;
    }

    public int getSubr_num() {
        return subr_num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getPm() {
        return pm;
    }

    public String getUser_group() {
        return user_group;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getPost_flag() {
        return post_flag;
    }
}

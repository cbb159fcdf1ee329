/*
 * Detail reply with both a list of image entries and a single img_ids string; praise_num is a
 * string, not a number.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * 一条动态的详情（getDynamicDetail 的应答）。
 */
public class CommunityDynamicDetailApi extends ResultApi {
    public int dynamic_id;
    public String user_name;
    public boolean isPraise;
    public String praise_num;
    public List<String> img_list;
    public String img_ids;
    public String content;
}

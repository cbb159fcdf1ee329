/*
 * Each sub-reply extends ResultApi, so one type serves both as a list item and as a whole response
 * with ret and msg.
 */
package com.eltevio.dgc.entity.api;

/**
 * 动态回复下的子回复；也是 submitAction 的应答。
 */
public class DynamicSubReplyApi extends ResultApi {
    public String sub_id;
    public boolean isPraise;
    public String praise_num;
    public String user_name;
    public String content;
}

/*
 * Dynamic-list response: ResultApi's ret and msg plus DynamicInfo items. Each item is keyed by an
 * int dynamic_id, and its praise and reply counts are held as strings.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * 动态列表（getDynamicList 的应答）。
 */
public class PersonalDynamicApi extends ResultApi {
    public List<DynamicInfo> list;

    /**
     * 动态列表的一项。
     */
    public static class DynamicInfo {
        public int dynamic_id;
        public String user_name;
        public String content;
        public String praise_num;
        public String reply_num;
    }
}

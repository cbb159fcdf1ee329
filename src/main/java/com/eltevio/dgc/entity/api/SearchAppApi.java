/*
 * Community search response: a list of AppDetailInfo, each with app_kind, app_logo, app_name,
 * app_desc and the int counts user_num and kind_num.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * 社群搜索的结果。
 */
public class SearchAppApi extends ResultApi {
    public List<AppDetailInfo> list;

    /**
     * 搜索到的一个社群。
     */
    public static class AppDetailInfo {
        public String app_kind;
        public String app_logo;
        public String app_name;
        public String app_desc;
        public int user_num;
        public int kind_num;
    }
}

/*
 * Member search response that reuses MemberTab.UserListBean for each hit. getList returns the
 * stored list itself, not a copy.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * 成员搜索的结果。
 */
public class MemberSearch extends ResultApi {
    private List<MemberTab.UserListBean> list;

    public List<MemberTab.UserListBean> getList() {
        return list;
    }
}

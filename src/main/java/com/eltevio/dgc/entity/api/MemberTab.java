/*
 * Member list container whose entries expose only a public user_name.
 */
package com.eltevio.dgc.entity.api;

/**
 * 成员列表。
 */
public class MemberTab {
    /**
     * 成员列表的一项。
     */
    public static class UserListBean {
        public String user_name;
    }
}

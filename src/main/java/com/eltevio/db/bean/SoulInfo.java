/*
 * greenDAO entity for a saved community, keyed by app_kind. SoulInfoDao maps its six fields to the
 * SOUL_INFO columns in declaration order.
 */
package com.eltevio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地保存的社群：社群 id、名称、简介、频道数、成员数和图标 id。
 */
@Entity
public class SoulInfo {
    @Id
    private String app_kind;
    private String app_name;
    private String app_desc;
    /**
     * Primitive int, so it is never null. SoulInfoDao always binds it, matching the column's NOT
     * NULL constraint, and it defaults to 0.
     */
    private int kind_num;
    /**
     * Handled like kind_num: always bound, and read back without a null check.
     */
    private int user_num;
    private String logo;

    /**
     * Parameter order matches SoulInfoDao's column indexes 0 to 5, which readEntity relies on.
     */
    public SoulInfo(String app_kind, String app_name, String app_desc, int kind_num, int user_num, String logo) {
        this.app_kind = app_kind;
        this.app_name = app_name;
        this.app_desc = app_desc;
        this.kind_num = kind_num;
        this.user_num = user_num;
        this.logo = logo;
    }

    public String getApp_kind() {
        return app_kind;
    }

    public void setApp_kind(String app_kind) {
        this.app_kind = app_kind;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public int getKind_num() {
        return kind_num;
    }

    public void setKind_num(int kind_num) {
        this.kind_num = kind_num;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}

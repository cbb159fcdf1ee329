/*
 * greenDAO entity for a locally saved login, with uid as the primary key. AppSaveUserInfoDao maps
 * its three fields to the APP_SAVE_USER_INFO columns in the order uid, phone, md5Pwd.
 */
package com.eltevio.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地保存的登录用户：uid、手机号和 MD5 后的密码。
 */
@Entity
public class AppSaveUserInfo {
    @Id
    private String uid;
    private String phone;
    private String md5Pwd;

    /**
     * AppSaveUserInfoDao.readEntity builds instances through this constructor, so the parameter
     * order must match the column order.
     */
    public AppSaveUserInfo(String uid, String phone, String md5Pwd) {
        this.uid = uid;
        this.phone = phone;
        this.md5Pwd = md5Pwd;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMd5Pwd() {
        return md5Pwd;
    }

    public void setMd5Pwd(String md5Pwd) {
        this.md5Pwd = md5Pwd;
    }
}

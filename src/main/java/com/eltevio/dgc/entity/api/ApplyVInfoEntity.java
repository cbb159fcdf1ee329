/*
 * Application form in which identity_img_id holds several image ids, while auth_img_id and the
 * other fields are single strings.
 */
package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * 加V认证的申请资料。
 */
public class ApplyVInfoEntity {
    public String real_name;
    public String phone;
    public String id_number;
    public String industry;
    public String organization;
    public String job;
    public String auth_name;
    public String auth_img_id;
    public List<String> identity_img_id;
}

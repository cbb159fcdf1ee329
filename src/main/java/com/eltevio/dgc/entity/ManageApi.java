package com.eltevio.dgc.entity;

/**
 * 用户在社群中的管理权限：管理级别（见 UserSession.KEY_USER_POWER）与管理的版块 id（逗号分隔）。
 */
public class ManageApi {
    /**
     * The level stays at -1 when nothing assigns this field.
     */
    public int user_power = -1;
    public String managed_kind_ids;
}

/*
 * Mutable form data for creating a community; every field is a public string with no checks on its
 * contents.
 */
package com.eltevio.dgc.entity;

/**
 * 创建社群的表单。
 */
public class CreateCommunityInfoEntity {
    public String phone;
    public String pwd;
    public String name;
    public String qq;
    public String company;
    public String job;
    public String code;
    public String logo;
    public String ch_name;
    public String en_name;
    public String desc;
}

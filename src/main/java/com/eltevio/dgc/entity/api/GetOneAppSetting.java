/*
 * Holds one community setting as a string key with an int value, in a plain bean whose private
 * fields are reached only through getters and setters.
 */
package com.eltevio.dgc.entity.api;

/**
 * 一项社群设置：键和值。
 */
public class GetOneAppSetting {
    private String key;
    private int setting;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getSetting() {
        return setting;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }
}

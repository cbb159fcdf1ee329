/*
 * One tab, holding only its name behind a getter.
 */
package com.eltevio.dgc.entity;

/**
 * 滑动标签的一项。
 */
public class ScrollTabsEntity {
    private String tab_name;

    public String getTab_name() {
        return tab_name;
    }
}

/*
 * Immutable row data for the management list: a title, a description and an index that the item
 * provider uses to pick the screen to open.
 */
package com.eltevio.manage;

/**
 * Row of the management list: title, description and its place (0 to 10).
 */
public class ManageItem {
    final String title;
    final String desc;
    final int index;

    public ManageItem(String title, String desc, int index) {
        this.title = title;
        this.desc = desc;
        this.index = index;
    }
}

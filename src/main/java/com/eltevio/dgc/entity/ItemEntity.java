/*
 * One menu or share entry. The name and drawable id have setters, while the two colour fields have
 * getters only, so shown code leaves them at 0, the default.
 */
package com.eltevio.dgc.entity;

/**
 * 弹出菜单或分享面板的一项：名称、图标和颜色（0 表示默认）。
 */
public class ItemEntity {
    private String itemName;
    private int drawableId;
    private int itemBgColorId;
    private int itemNameColor;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getItemBgColorId() {
        return itemBgColorId;
    }

    public int getItemNameColor() {
        return itemNameColor;
    }
}

/*
 * One picture cell; isAddPicIcon set to true marks the add-picture placeholder instead of an
 * image.
 */
package com.eltevio.dgc.entity;

/**
 * 发布动态的图片格：图片地址，或"添加"格。
 */
public class DynamicPicListEntity {
    public boolean isAddPicIcon;
    public String path;
    public String url;
}

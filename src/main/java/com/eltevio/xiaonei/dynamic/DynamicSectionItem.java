/*
 * Immutable title that DynamicSectionAdapter shows as a section row.
 */
package com.eltevio.xiaonei.dynamic;

/**
 * 动态详情中评论区的标题行
 */
class DynamicSectionItem {

    final String title;

    DynamicSectionItem(String title) {
        this.title = title;
    }
}

/*
 * Static helpers for the post detail screen that accept null and never throw on it.
 */
package com.eltevio.dgc.util.text;

/**
 * 帖子详情页用到的字符串处理。
 */
public class StringHelper {

    /** 菜单项文字：去掉首尾空白与换行。 */
    public static String formatMenuText(String text) {
        // Removes every newline, not only those at the ends, then trims; null becomes an empty
        // string.
        return text == null ? "" : text.replace("\n", "").trim();
    }

    /** 逗号分隔的图片 id 串中的第一个 id；没有时返回 null。 */
    public static String firstImageId(String imgIds) {
        if (imgIds == null) {
            return null;
        }
        // Blank entries are skipped: " ,12,5" gives "12", while a string of only commas or spaces
        // gives null.
        for (String id : imgIds.split(",")) {
            if (!id.trim().isEmpty()) {
                return id.trim();
            }
        }
        return null;
    }
}

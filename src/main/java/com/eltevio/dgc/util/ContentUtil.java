/*
 * Renders HTML to text, drops the object-replacement characters that embedded images leave behind,
 * then trims; null passes straight through as null.
 */
package com.eltevio.dgc.util;

import android.text.Html;

/**
 * 帖子 / 动态内容（HTML）转为纯文本，用于分享文字和列表摘要。
 */
public class ContentUtil {

    public static String toPlainText(String content) {
        if (content == null) {
            return null;
        }
        return Html.fromHtml(content).toString().replace("\uFFFC", "").trim();
    }
}

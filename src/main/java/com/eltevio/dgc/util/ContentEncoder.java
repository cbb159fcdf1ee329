/*
 * Escaping runs before the newline swap, so the inserted <br/> tags are not themselves escaped.
 */
package com.eltevio.dgc.util;

import android.text.TextUtils;

/**
 * 回复内容编码：按 HTML 转义，换行变为 &lt;br/&gt;（帖子内容按 HTML 显示）。
 */
public class ContentEncoder {

    public static String encode(String text) {
        return TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }
}

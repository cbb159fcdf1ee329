/*
 * Any non-zero post_flag counts as flagged, including negative values.
 */
package com.eltevio.dgc.util;

/**
 * 帖子的 post_flag：非 0 表示带有标记（显示彩色标记）。
 */
public class PostFlagUtil {

    public static boolean parseFlags(int postFlag) {
        return postFlag != 0;
    }
}

/*
 * Enum singleton holding one EmojiParser, which maps a drawable id to a bracketed text key by the
 * resource's entry name.
 */
package com.eltevio.dgc.emoji;

import android.content.res.Resources;

import com.eltevio.dgc.MainApplication;

/**
 * 表情：表情图片资源（名字以 emoji_ 开头）与输入框里的文字键 "[资源名]" 互转。
 */
public enum EmojiManager {
    INSTANCE;

    public final EmojiParser emojiParser = new EmojiParser();

    public static class EmojiParser {

        private static final String PREFIX = "emoji_";

        /** 表情图片对应的文字键；不是表情资源时返回 null。 */
        public String getKey(int drawableRes) {
            try {
                String name = MainApplication.getInstance().getResources().getResourceEntryName(drawableRes);
                // For example, a drawable named emoji_01 gives [emoji_01]; names without the
                // prefix and unknown ids both give null.
                return name.startsWith(PREFIX) ? "[" + name + "]" : null;
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
    }
}

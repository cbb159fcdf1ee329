/*
 * Two styles a post's flag can switch between; callers choose one.
 */
package com.eltevio.dgc.mvp.view;

/**
 * 帖子标记的两种样式。
 */
public interface FlagView {

    void showGrayFlag();

    void showColoredFlag();
}

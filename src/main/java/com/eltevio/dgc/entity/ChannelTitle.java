/*
 * Holds one heading string, set only through the constructor.
 */
package com.eltevio.dgc.entity;

/**
 * 列表中的标题行。
 */
public class ChannelTitle {
    private String title;

    public ChannelTitle(String title) {
        this.title = title;
    }
}

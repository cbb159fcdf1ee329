/*
 * Immutable pair of a block kind and its string value. RichSrcollVIew builds one for each editor
 * block when collecting content, and one when a block is clicked or focused.
 */
package com.eltevio.xiaonei.widget.content.editview;

/**
 * One item of the rich editor: a text block or an image.
 */
public class ContentItem {
    private final ViewType viewType;
    private final String value;

    public ContentItem(ViewType viewType, String value) {
        this.viewType = viewType;
        this.value = value;
    }

    public ViewType getViewType() {
        return viewType;
    }

    /** The text of a CONTENT item, the image url (or local path before upload) of an IMAGE item. */
    public String getValue() {
        return value;
    }

    public enum ViewType {
        CONTENT, IMAGE
    }
}

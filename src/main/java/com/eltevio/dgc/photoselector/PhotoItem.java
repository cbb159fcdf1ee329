/*
 * Serializable holder for one picture, so a list of them can travel as an Intent extra; the
 * preview screen loads url when it is set and falls back to path otherwise.
 */
package com.eltevio.dgc.photoselector;

import java.io.Serializable;

/**
 * 选中或预览的一张图片：本地路径、类型、上传后的地址与裁剪地址。
 */
public class PhotoItem implements Serializable {

    private String path;
    private int type;
    private String url;
    private String cutUrl;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCutUrl(String cutUrl) {
        this.cutUrl = cutUrl;
    }
}

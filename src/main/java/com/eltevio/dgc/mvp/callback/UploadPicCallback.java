/*
 * Reports progress and the outcome of one picture upload, keyed by local path.
 */
package com.eltevio.dgc.mvp.callback;

/**
 * 图片上传的进度与结果。
 */
public interface UploadPicCallback {

    /** percent 形如 "35%"。 */
    void onUploadPercent(String percent);

    void onUploadSuccess(String url, String filePath);

    void onUploadFailed(String filePath, String message);
}

/*
 * Asks the system media scanner to index one saved file so the gallery lists it.
 */
package com.waychel.tools.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 让相册收录刚保存的图片。
 */
public class GalleryUtil {

    public static void scanFile(Context context, String path) {
        // No MIME type and no completion callback are passed, and the scan finishes
        // asynchronously.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}

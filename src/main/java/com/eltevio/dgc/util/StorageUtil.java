/*
 * Returns the picture and temp directories, creating them on each call; mkdirs does nothing when
 * they already exist.
 */
package com.eltevio.dgc.util;

import android.os.Environment;

import com.eltevio.dgc.MainApplication;

import java.io.File;

/**
 * 应用目录：保存的图片和临时文件。
 */
public class StorageUtil {

    /** 保存到相册的图片所在目录。 */
    public static File getImageDir() {
        File dir = MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so pictures then
        // go to internal storage.
        if (dir == null) {
            dir = new File(MainApplication.getInstance().getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir;
    }

    /** 临时文件目录（压缩、裁剪的图片），发布后删除。 */
    public static File getTempDir() {
        File dir = new File(MainApplication.getInstance().getCacheDir(), "temp");
        dir.mkdirs();
        return dir;
    }
}

/*
 * Reads the record file from the app's files directory line by line and returns the non-blank
 * lines in file order. A missing file yields an empty list, while read errors are thrown from call
 * to its caller.
 */
package com.eltevio.dgc.netmonitor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 读出保存的网络错误记录（文件中一行一条），在 io 线程运行
 */
public class NetInfoLoader implements Callable<List<String>> {

    /** 网络错误记录文件名，位于应用的 files 目录 */
    static final String RECORD_FILE = "net_error_info.log";

    final ErrorNetInfoActivity activity;

    NetInfoLoader(ErrorNetInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Static, so anything holding a Context can find the same file this loader reads.
     */
    public static File recordFile(Context context) {
        return new File(context.getFilesDir(), RECORD_FILE);
    }

    @Override
    public List<String> call() throws Exception {
        List<String> records = new ArrayList<>();
        // The activity serves as the Context here.
        File file = recordFile(activity);
        if (!file.exists()) {
            return records;
        }
        // Decoded explicitly as UTF-8, not with the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Whitespace-only lines are dropped, but the lines that are kept are returned
                // untrimmed.
                if (!line.trim().isEmpty()) {
                    records.add(line);
                }
            }
        } finally {
            // Closed in finally, so a read error does not leave the file open.
            reader.close();
        }
        return records;
    }
}

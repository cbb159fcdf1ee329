/*
 * On click, loads every saved network-error record and offers them as one plain-text message
 * through a share chooser. The reading happens directly inside onClick, on the click's thread. A
 * read failure or an empty result ends with a toast instead of the chooser.
 */
package com.eltevio.dgc.netmonitor;

import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * 导出网络错误记录：以文本分享出去
 */
class ExportClickListener implements View.OnClickListener {

    final ErrorNetInfoActivity activity;

    ExportClickListener(ErrorNetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> records;
        try {
            records = new NetInfoLoader(activity).call();
        } catch (Exception e) {
            activity.showToast("读取网络错误记录失败");
            return;
        }
        if (records.isEmpty()) {
            activity.showToast("暂无网络错误记录");
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String record : records) {
            // One record per line, with a trailing newline after the last one.
            text.append(record).append('\n');
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "网络错误记录");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // createChooser always shows the system's list of apps that accept text/plain, rather than
        // a remembered default app.
        activity.startActivity(Intent.createChooser(intent, "导出"));
    }
}

/*
 * Shows a two-button confirmation AlertDialog built from string resource ids. The shorter overload
 * passes a null cancel listener, so the negative button only dismisses the dialog. Each call
 * builds and shows a new dialog at once, so context must be an Activity that can show windows.
 */
package com.eltevio.xiaonei.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：一段提示文字，确定与取消两个按钮。
 */
public class DialogHelper {

    public static void showConfirmDialog(Context context, int msgRes, int okRes, int cancelRes,
                                         DialogInterface.OnClickListener ok) {
        showConfirmDialog(context, msgRes, okRes, cancelRes, ok, null);
    }

    public static void showConfirmDialog(Context context, int msgRes, int okRes, int cancelRes,
                                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setMessage(msgRes)
                .setPositiveButton(okRes, ok)
                .setNegativeButton(cancelRes, cancel)
                .show();
    }
}

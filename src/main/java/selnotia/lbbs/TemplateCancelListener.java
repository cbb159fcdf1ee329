/*
 * Cancel button of the post-template prompt; it only dismisses the dialog.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

/**
 * 设置发帖模版提示框“取消”：关闭提示框
 */
class TemplateCancelListener implements DialogInterface.OnClickListener {

    final LbbsPostViewActivity activity;

    TemplateCancelListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

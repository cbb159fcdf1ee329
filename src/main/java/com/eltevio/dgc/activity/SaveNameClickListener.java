/*
 * On click, sends the typed name back to the screen that started this one, as a String under
 * "extra_data", with RESULT_OK, and then closes.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 保存社区名称：把输入的名称作为结果（"extra_data"）返回给编辑社区信息页
 */
class SaveNameClickListener implements View.OnClickListener {

    final EditCommunityNameActivity activity;

    SaveNameClickListener(EditCommunityNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("extra_data", activity.nameEditText.getText().toString());
        activity.setResult(Activity.RESULT_OK, data);
        // finish() comes after setResult so the result is delivered to the caller.
        activity.finish();
    }
}

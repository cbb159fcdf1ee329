/*
 * On click, sends the typed description back to the screen that started this one, as a String
 * under "extra_data", with RESULT_OK, and then closes.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 保存社区简介：把输入的简介作为结果（"extra_data"）返回给编辑社区信息页
 */
class SaveDescClickListener implements View.OnClickListener {

    final EditCommunityDescActivity activity;

    SaveDescClickListener(EditCommunityDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("extra_data", activity.descEditText.getText().toString());
        // The result must be set before finish() runs, or the caller would not receive it.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

/*
 * Recomputes the confirm button's label after every edit of the count field, using the whole
 * current text rather than the changed range.
 */
package com.eltevio.dgc.pay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 赞赏份数输入：按份数乘单价更新确认按钮上的金额
 */
class AmountWatcher implements TextWatcher {

    final RewardTopicActivity2 activity;

    AmountWatcher(RewardTopicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A number too large for a long also throws NumberFormatException and so counts as 0.
        // Example: " 3 " trims to 3, so the label shows three times rewardAmount.
        long count = 0;
        try {
            count = Long.parseLong(s.toString().trim());
        } catch (NumberFormatException e) {
            // empty or not a number counts as 0
        }
        activity.surePayView.setText("赞赏" + count * activity.rewardAmount + "元");
    }
}

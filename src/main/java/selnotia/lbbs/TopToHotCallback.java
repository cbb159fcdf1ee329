/*
 * Applies the answer to pinning a post to the hot list or unpinning it. Acceptance toggles
 * topFlag, copies it into the post model, toasts and marks the activity's result as OK.
 */
package selnotia.lbbs;

import android.app.Activity;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 置顶到热议 / 取消的结果
 */
class TopToHotCallback implements LbbsRequestBaseActivity.Callback<ResultApi> {

    final LbbsPostViewActivity activity;

    TopToHotCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultApi result) {
        if (result.isRet()) {
            // topFlag toggles between 0 and 1: 0 becomes 1 and 1 becomes 0, and any other nonzero
            // value also becomes 0.
            activity.topFlag = activity.topFlag == 0 ? 1 : 0;
            activity.postDetails.setTop_flag(activity.topFlag);
            activity.showToast(activity.topFlag == 0 ? "已取消置顶" : "已置顶到热议");
            // RESULT_OK is set only after an accepted change, so the caller is told only then.
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}

/*
 * Applies the answer to a recommend or unrecommend request: an accepted answer records the
 * requested state on the activity and toasts, anything else toasts the message.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 推荐 / 取消推荐的结果
 */
class RecommendCallback implements LbbsRequestBaseActivity.Callback<ResultApi> {

    final LbbsPostViewActivity activity;
    final boolean isAdd;

    RecommendCallback(LbbsPostViewActivity activity, boolean isAdd) {
        this.activity = activity;
        this.isAdd = isAdd;
    }

    @Override
    public void onSuccess(ResultApi result) {
        if (result.isRet()) {
            // recommended takes the requested direction, not a value read from the response.
            activity.recommended = isAdd;
            activity.showToast(isAdd ? "推荐成功" : "已取消推荐");
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}

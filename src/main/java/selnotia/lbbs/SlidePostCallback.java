/*
 * Applies the answer to a set or unset slide request. The loading dialog is closed on every path,
 * and only an accepted answer changes the post model.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 设为 / 取消幻灯片的结果
 */
class SlidePostCallback implements LbbsRequestBaseActivity.Callback<ResultApi> {

    final LbbsPostViewActivity activity;
    final boolean isSet;

    SlidePostCallback(LbbsPostViewActivity activity, boolean isSet) {
        this.activity = activity;
        this.isSet = isSet;
    }

    @Override
    public void onSuccess(ResultApi result) {
        activity.postingDialog.dismiss();
        if (result.isRet()) {
            // The local slide flag takes the requested direction; a refusal leaves it as it was.
            activity.postDetails.setSlide_post(isSet);
            activity.showToast(isSet ? "已设为幻灯片" : "已取消幻灯片");
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.postingDialog.dismiss();
        activity.showToast(msg);
    }
}

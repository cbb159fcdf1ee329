/*
 * Applies the answer to a stick or unstick request inside the board by flipping flag bit 1, which
 * PostFlagHtml renders as the top mark.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 版块内置顶 / 取消置顶的结果
 */
class StickTopCallback implements LbbsRequestBaseActivity.Callback<ResultApi> {

    final LbbsPostViewActivity activity;

    StickTopCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultApi result) {
        if (result.isRet()) {
            // The direction is read from canSetTop when the answer arrives, so that field must not
            // change while the request runs.
            boolean isAdd = activity.canSetTop;
            activity.updateFlag(isAdd, 1);
            activity.showToast(isAdd ? "置顶成功" : "已取消置顶");
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}

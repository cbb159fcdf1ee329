/*
 * Handles the reply to a favourite request for the post open in LbbsPostViewActivity. On a
 * positive result it records true for the post id in collectMap, switches both favourite views to
 * the collected icon, label and colour, and confirms with a toast. A negative result or a failure
 * only shows the message.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.coupon.R;

/**
 * 收藏的结果：记下收藏状态并重画收藏按钮
 */
class CollectCallback implements LbbsRequestBaseActivity.Callback<ResultApi> {

    final LbbsPostViewActivity activity;

    CollectCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultApi result) {
        if (result.isRet()) {
            activity.collectMap.put(activity.postDetails.getPost_id(), true);
            activity.collectView.setBackgroundResource(R.drawable.ic_collected);
            activity.collectDateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collected, 0, 0);
            activity.collectDateView.setText(activity.getString(R.string.is_collect));
            activity.collectDateView.setTextColor(activity.getResources().getColor(R.color.color_ff7900));
            activity.showToast("收藏成功");
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}

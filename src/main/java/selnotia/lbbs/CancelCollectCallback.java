/*
 * Handles the reply to a cancel-favourite request for the post open in LbbsPostViewActivity. On a
 * positive result it records false for the post id in collectMap and switches the favourite icon,
 * label and colour to the uncollected look. A negative result or a failure only shows the message.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.coupon.R;

/**
 * 取消收藏的结果：记下收藏状态并重画收藏按钮
 */
class CancelCollectCallback implements LbbsRequestBaseActivity.Callback<ResultApi> {

    final LbbsPostViewActivity activity;

    CancelCollectCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResultApi result) {
        if (result.isRet()) {
            // Recorded before the button is redrawn, so the stored state and the icon match.
            activity.collectMap.put(activity.postDetails.getPost_id(), false);
            activity.collectView.setBackgroundResource(R.drawable.ic_collect);
            activity.collectDateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect, 0, 0);
            activity.collectDateView.setText(activity.getString(R.string.is_un_collect));
            activity.collectDateView.setTextColor(activity.getResources().getColor(R.color.text_content_787878));
            activity.showToast("已取消收藏");
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}

/*
 * Handles the server's answer to toggling one post flag bit, given as type. An accepted answer
 * flips that bit through the activity and toasts; a refusal or failure only toasts the message.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

/**
 * 精华、热门、关闭评论标记的设置结果
 */
class PostTypeCallback implements LbbsRequestBaseActivity.Callback<ResultApi> {

    final LbbsPostViewActivity activity;
    final int type;

    PostTypeCallback(LbbsPostViewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(ResultApi result) {
        // isRet false means the server answered but refused, so its msg is shown and the flag
        // stays as it was.
        if (result.isRet()) {
            // updateFlag adds or subtracts, so "add" only when the bit is clear.
            boolean isAdd = (activity.postDetails.getFlag() & type) == 0;
            activity.updateFlag(isAdd, type);
            activity.showToast(isAdd ? "设置成功" : "已取消");
        } else {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}

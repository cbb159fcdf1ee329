/*
 * Turns the result of a flag submission into a toast.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * 帖子标记提交的结果提示
 */
class PostFlagSubscriber extends Subscriber<Object> {

    final LbbsPostViewActivity activity;

    PostFlagSubscriber(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("提交失败");
    }

    @Override
    public void onNext(Object result) {
        // Only a ResultApi whose isRet is false counts as refused and shows its message; any other
        // value, including null or another type, is reported as success.
        if (result instanceof ResultApi && !((ResultApi) result).isRet()) {
            activity.showToast(((ResultApi) result).msg);
        } else {
            activity.showToast("提交成功");
        }
    }
}

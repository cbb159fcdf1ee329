/*
 * Toggles the current user's like on the post. The direction comes from the post's current praise
 * state, which selects addPraise or deletePraise. The request runs through the shared schedulers.
 * Only after the server accepts does the local model and the like counter change, so a refused or
 * failed request leaves the screen as it was.
 */
package selnotia.lbbs;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Observable;
import rx.Subscriber;
import selnotia.coupon.R;

/**
 * 帖子点赞 / 取消点赞：成功后改点赞数和图标
 */
class PraiseClickListener implements View.OnClickListener {

    /** 点赞类型：帖子 */
    private static final int PRAISE_KIND_POST = 1;

    final LbbsPostViewActivity activity;

    PraiseClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When needLogin returns true the tap ends here and no request is sent.
        if (activity.needLogin(new Intent())) {
            return;
        }
        final PostsDetailsApi post = activity.postDetails;
        UserSession session = UserSession.getInstance();
        // The direction is fixed into a final local before the request, so onNext applies exactly
        // the change that was asked for.
        final boolean praise = !post.isPraise();
        Observable<ResultApi> request = praise
                ? ApiClient.getPostService().addPraise(post.getPost_id(), post.getUid(), session.getUid(),
                PRAISE_KIND_POST, null, session.getLongitude(), session.getLatitude())
                : ApiClient.getPostService().deletePraise(post.getPost_id(), post.getUid(), session.getUid(),
                PRAISE_KIND_POST);
        request.compose(SchedulerUtil.<ResultApi>applySchedulers()).subscribe(new Subscriber<ResultApi>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                activity.showToast("操作失败");
            }

            @Override
            public void onNext(ResultApi result) {
                // A refusal shows the server's message and leaves praise state, count and icon
                // untouched.
                if (!result.isRet()) {
                    activity.showToast(result.msg);
                    return;
                }
                post.setPraise(praise);
                // The count moves by one locally instead of being re-read, e.g. 5 becomes 6 on a
                // like and 4 on an unlike.
                post.setPraise_num(post.getPraise_num() + (praise ? 1 : -1));
                activity.praiseNumView.setText("" + post.getPraise_num());
                if (praise) {
                    Drawable drawableLeft = activity.getResources().getDrawable(R.drawable.praised);
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or the icon has no size.
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    activity.praiseNumView.setCompoundDrawables(drawableLeft, null, null, null);
                } else {
                    // Unliking removes the left icon entirely rather than swapping in another
                    // drawable.
                    activity.praiseNumView.setCompoundDrawables(null, null, null, null);
                }
            }
        });
    }
}

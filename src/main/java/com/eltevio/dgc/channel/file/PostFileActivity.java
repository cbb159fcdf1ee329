/*
 * Screen that hosts FilePostFragment for the channel given by the "kind_id" extra and publishes
 * the post when the fragment reports its next step. onNextStep pulls the fragment's data, checks
 * it, then sends createPost with the session's user and location. The posting flag blocks a second
 * send until the reply or error arrives, and a successful reply closes the screen.
 */
package com.eltevio.dgc.channel.file;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.channel.FilePostFragment;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.fragment.publicsection.OnNextStepListener;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Post screen of a file channel ("kind_id"): hosts the compose step (FilePostFragment) under the
 * title bar and, on its "next", publishes the post (createPost).
 */
public class PostFileActivity extends BaseFragmentActivity implements OnNextStepListener {

    private FilePostFragment postFragment;
    private boolean posting;

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_post_file);
    }

    @Override
    protected void initViews() {
        postFragment = FilePostFragment.newInstance(getIntent().getStringExtra("kind_id"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, postFragment).commit();
    }

    @Override
    public void onNextStep() {
        HashMap<String, String> post = postFragment.getPostData();
        // A post needs a title or content; one of them being non-blank is enough.
        if (post == null || (isBlank(post.get("title")) && isBlank(post.get("content")))) {
            showToast("请输入帖子内容");
            return;
        }
        // This check comes after validation, so empty input still gets its toast while a request
        // is pending.
        if (posting) {
            return;
        }
        posting = true;
        UserSession session = UserSession.getInstance();
        // A missing or blank length is sent as 0; a non-blank value must parse as a long, because
        // Long.parseLong throws otherwise.
        long audioLen = isBlank(post.get("audio_len")) ? 0L : Long.parseLong(post.get("audio_len"));
        // bindToLifecycle ties the request to this activity, so the subscriber is not called after
        // the screen goes away.
        ApiClient.getPostService().createPost(session.getUid(), post.get("title"), post.get("content"),
                getIntent().getStringExtra("kind_id"), session.getLongitude(), session.getLatitude(), null,
                null, post.get("audio_id"), null, audioLen, null, null, null, null, 0, null, 0)
                .compose(SchedulerUtil.<PublicPostResult>applySchedulers())
                .compose(this.<PublicPostResult>bindToLifecycle())
                .subscribe(new Subscriber<PublicPostResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        posting = false;
                        showToast("发布失败，请稍后重试");
                    }

                    @Override
                    public void onNext(PublicPostResult result) {
                        posting = false;
                        if (result != null && result.isRet()) {
                            showToast("发布成功");
                            finish();
                        } else {
                            // Falls back to a generic failure text when the reply or its message
                            // is null.
                            showToast(result != null && result.msg != null ? result.msg : "发布失败，请稍后重试");
                        }
                    }
                });
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}

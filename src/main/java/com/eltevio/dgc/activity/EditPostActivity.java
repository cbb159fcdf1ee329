/*
 * Lets the user change a post's subject and content. The two fields start from the "subject" and
 * "content" extras. Saving sends them together with the other post fields from the launching
 * intent. A successful reply returns RESULT_EDITED with the new text and closes the screen.
 * Subclasses change only the title.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

import rx.Subscriber;

/**
 * Edits a post's subject and content (editPost) and answers result 89 with "subject" and
 * "content". The post's audio and number are sent back unchanged.
 */
public class EditPostActivity extends BaseFragmentActivity implements View.OnClickListener {

    /** Result code the post screen reloads on. */
    public static final int RESULT_EDITED = 89;

    private EditText subjectEdit;
    private EditText contentEdit;
    private TextView saveView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_edit_post);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(screenTitle());
        findViewById(R.id.tv_back).setOnClickListener(this);
        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);
        subjectEdit = (EditText) findViewById(R.id.et_subject);
        contentEdit = (EditText) findViewById(R.id.et_content);
    }

    /**
     * This must run after initViews, because it writes into the fields found there.
     */
    @Override
    protected void initData() {
        subjectEdit.setText(getIntent().getStringExtra("subject"));
        contentEdit.setText(getIntent().getStringExtra("content"));
    }

    /** Title shown above the editor. */
    protected String screenTitle() {
        return "编辑帖子";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        } else {
            save();
        }
    }

    private void save() {
        // Both fields are trimmed, and the trimmed text is what is sent and what is returned.
        final String subject = subjectEdit.getText().toString().trim();
        final String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(content)) {
            showToast("标题和内容不能为空");
            return;
        }
        Intent intent = getIntent();
        String audioId = intent.getStringExtra("audio_id");
        // Read as an Object because the caller may have stored an int or a long. Anything that is
        // not a number, or is absent, is sent as 0.
        Object audioLen = intent.getExtras().get("audio_len");
        // The button is disabled for the length of the request, so a second tap cannot send the
        // edit twice. Both the success and the error path turn it back on.
        saveView.setEnabled(false);
        // The session uid is sent along with the post author's "uid" extra. post_id, the audio
        // fields and post_num are passed through unchanged, and post_num defaults to 0.
        ApiClient.getPostService().editPost(UserSession.getInstance().getUid(), intent.getStringExtra("uid"),
                subject, content, intent.getStringExtra("post_id"), audioId, null,
                audioLen instanceof Number ? ((Number) audioLen).longValue() : 0L,
                null, null, null, intent.getIntExtra("post_num", 0))
                .compose(SchedulerUtil.<PublicPostResult>applySchedulers())
                .compose(this.<PublicPostResult>bindToLifecycle())
                .subscribe(new Subscriber<PublicPostResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        saveView.setEnabled(true);
                        showToast("保存失败，请稍后重试");
                    }

                    @Override
                    public void onNext(PublicPostResult result) {
                        saveView.setEnabled(true);
                        // Only a successful reply returns data. A failure keeps the screen open
                        // with the edits still in place.
                        if (result != null && result.isRet()) {
                            Intent data = new Intent();
                            data.putExtra("subject", subject);
                            data.putExtra("content", content);
                            setResult(RESULT_EDITED, data);
                            finish();
                        } else {
                            showToast(result != null && result.msg != null ? result.msg : "保存失败，请稍后重试");
                        }
                    }
                });
    }
}

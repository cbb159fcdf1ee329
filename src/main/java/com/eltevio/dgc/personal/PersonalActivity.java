/*
 * Shows one user's avatar and name, and the values from the extras are replaced only if the
 * server's reply is accepted. The request combines the signed-in session's own uid and location
 * with the viewed user's id. Both the extras path and the server path go through showUser, which
 * never clears a field.
 */
package com.eltevio.dgc.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

import rx.Subscriber;

/**
 * A user's profile ("user_id"): avatar and name, shown from the extras ("name", "tx_id") at once
 * and then as the server has them (getUserInfo).
 */
public class PersonalActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nameView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.screen_personal);
    }

    @Override
    protected void initViews() {
        // The only registered click target, so onClick can finish without checking which view was
        // clicked.
        findViewById(R.id.tv_back).setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void initData() {
        // Needs nameView and avatarView, so initViews must have run before this.
        showUser(getIntent().getStringExtra("name"), getIntent().getStringExtra("tx_id"));
        UserSession session = UserSession.getInstance();
        // Sends the session's own uid alongside the viewed user_id, plus the session's longitude
        // and latitude; the last argument is null.
        ApiClient.getApi().getUserInfo(session.getUid(), getIntent().getStringExtra("user_id"),
                session.getLongitude(), session.getLatitude(), null)
                .compose(SchedulerUtil.<PersonalMainApi>applySchedulers())
                .compose(this.<PersonalMainApi>bindToLifecycle())
                .subscribe(new Subscriber<PersonalMainApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("用户信息加载失败");
                    }

                    @Override
                    public void onNext(PersonalMainApi user) {
                        // A rejected reply keeps whatever the extras showed and only toasts.
                        if (user != null && user.isRet()) {
                            showUser(user.user_name, user.tx_id);
                        } else {
                            // Uses the server's message when present, otherwise the generic text.
                            showToast(user != null && user.msg != null ? user.msg : "用户信息加载失败");
                        }
                    }
                });
    }

    private void showUser(String name, String avatarId) {
        // Empty values are skipped, so blanks from the server or absent extras never erase what is
        // already shown.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        if (!TextUtils.isEmpty(avatarId)) {
            // Loads a 100x100 image URL built from the avatar id with comm_cut_img_url.
            Glide.with(this)
                    .load(ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, avatarId, 100, 100, false))
                    .into(avatarView);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

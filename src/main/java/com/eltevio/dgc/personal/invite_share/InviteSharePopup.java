/*
 * Bottom-sheet popup where the user sets the invite reward score. Construction inflates the sheet,
 * wires the save button and styles the range hint. showWithScore prefills the field, dims the
 * owning activity's window and slides the sheet in at the bottom. Save checks that the input is a
 * whole number from 1 to 1000 and submits it with the user's uid, handing the response and the
 * score to ScoreSubmitCallback; dismissal goes to DismissAction.
 */
package com.eltevio.dgc.personal.invite_share;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

public class InviteSharePopup extends PopupWindow implements View.OnClickListener {
    private EditText scoreInput;
    private TextView saveButton;
    final Activity activity;
    ScoreListener scoreListener;

    public InviteSharePopup(Activity activity, ScoreListener scoreListener) {
        this.activity = activity;
        this.scoreListener = scoreListener;
        initPopup();
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_invite, null, false);
        saveButton = (TextView) contentView.findViewById(R.id.tv_save);
        scoreInput = (EditText) contentView.findViewById(R.id.et_score);
        TextView scoreLimitText = (TextView) contentView.findViewById(R.id.tv_score_limit);
        saveButton.setOnClickListener(this);
        // Character index 6 is where the full-width bracket opens, so the spans below grey out and
        // shrink the bracketed range note while the leading label keeps its default style.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("积分奖励额度（1～1000的整数）");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_wechet_text_727272));
        // AbsoluteSizeSpan with one argument reads 28 as pixels, not density-independent units.
        AbsoluteSizeSpan absoluteSizeSpanSmall = new AbsoluteSizeSpan(28);
        spannableStringBuilder.setSpan(foregroundColorSpan, 6, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(absoluteSizeSpanSmall, 6, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        scoreLimitText.setText(spannableStringBuilder);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background lets setOutsideTouchable dismiss the popup on outside touches on
        // older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new DismissAction(this));
        setAnimationStyle(R.style.anim_bottom_in_out);
    }

    /**
     * 设置显示的积分
     *
     * @param score 要显示的积分
     */
    public void showWithScore(View anchor, int score) {
        scoreInput.setText(String.valueOf(score));
        // Setting alpha to 0.7 on the activity's window dims the whole page behind the sheet while
        // it is shown.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The save button is the only view given this listener, so any other id falls through
        // unhandled.
        switch (v.getId()) {
            case R.id.tv_save:
                submitScore();
                break;
        }
    }

    private void submitScore() {
        String str = scoreInput.getText().toString();
        // isDigitsOnly accepts an empty string, so emptiness is checked separately; signs, spaces
        // and decimal points fail the digit check.
        if (!TextUtils.isDigitsOnly(str) || TextUtils.isEmpty(str)) {
            Toast.makeText(activity, "请输入正确的积分", Toast.LENGTH_SHORT).show();
            return;
        }
        // Strings longer than four digits map to 0 so Integer.valueOf never parses a value that
        // could overflow int; leading zeros still parse, so "0999" gives 999 and is accepted.
        final int score = str.length() > 4 ? 0 : Integer.valueOf(str);
        // Accepted range is 1 to 1000 inclusive, so "0", "000" or more than four digits is refused.
        if (score <= 0 || score > 1000) {
            Toast.makeText(activity, "设置的积分范围在1～1000之间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The validated score is passed into the callback alongside this popup, so the result
        // handler receives the exact value that was sent.
        ApiClient.getUserApi().setInviteScore(UserSession.getInstance().getUid(), score).compose(SchedulerUtil.applySchedulers()).subscribe(new ScoreSubmitCallback(this, score));
    }

    /**
     * Implemented by InviteToShareActivity to receive a newly set reward score.
     */
    public interface ScoreListener {
        void onScoreSet(int score);
    }
}

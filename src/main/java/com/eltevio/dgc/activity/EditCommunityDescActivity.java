/*
 * Lets the user edit a community description passed in the extra_data extra, with a label counting
 * down from 140 characters. Back, save and text changes go to DescBackClickListener,
 * SaveDescClickListener and DescTextWatcher.
 */
package com.eltevio.dgc.activity;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.StatusBarUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

/**
 * 编辑社区简介
 */
public class EditCommunityDescActivity extends BaseFragmentActivity {

    EditText descEditText;

    TextView saveButton;

    TextView limitTextView;

    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintConfig = new StatusBarTintHelper(this);
            tintConfig.setStatusBarTintEnabled(true);
            tintConfig.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintConfig.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_edit_community_desc);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new DescBackClickListener(this));
        limitTextView = (TextView) findViewById(R.id.tv_limit);
        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new SaveDescClickListener(this));
        // Save starts disabled, even when a description was passed in.
        saveButton.setEnabled(false);
        descEditText = (EditText) findViewById(R.id.et_desc);
        descEditText.setSingleLine(false);
        String desc = getIntent().getStringExtra("extra_data");

        // Null or empty input leaves the field blank and the limit label as the layout defines it.
        if (!TextUtils.isEmpty(desc)) {
            // The remaining count is 140 minus the current length; for example, a 20-character
            // description shows 还剩120/字.
            limitTextView.setText("还剩" + (140 - desc.length()) + "/字");
            descEditText.setMaxEms(140 - desc.length());
            descEditText.setText(desc);
        }
        // The watcher is added after setText, so preloading the old description does not reach it.
        descEditText.addTextChangedListener(new DescTextWatcher(this));
    }

    /**
     * Nothing is loaded here; all input comes from the intent.
     */
    @Override
    protected void initData() {

    }
}

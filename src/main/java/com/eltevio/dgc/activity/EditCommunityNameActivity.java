/*
 * Lets the user edit a community name passed in the extra_data extra. Back, save and text changes
 * are handled by NameBackClickListener, SaveNameClickListener and NameTextWatcher.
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
 * 编辑社区名称
 */
public class EditCommunityNameActivity extends BaseFragmentActivity {

    EditText nameEditText;

    TextView saveButton;

    @Override
    protected void initContentView() {
        // The title colour is used only when the MIUI call or, failing that, the Flyme dark-icon
        // call succeeds; otherwise the tint is black.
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
        setContentView(R.layout.activity_edit_community_name);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new NameBackClickListener(this));
        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new SaveNameClickListener(this));
        // Save starts disabled, even when a name was passed in.
        saveButton.setEnabled(false);
        // The name field uses the et_desc id in this layout.
        nameEditText = (EditText) findViewById(R.id.et_desc);
        String name = getIntent().getStringExtra("extra_data");

        if (!TextUtils.isEmpty(name)) {
            nameEditText.setText(name);
        }
        // The watcher is added after setText, so preloading the old name does not reach it.
        nameEditText.addTextChangedListener(new NameTextWatcher(this));
    }

    /**
     * Nothing is loaded here; the name comes only from the intent.
     */
    @Override
    protected void initData() {

    }
}

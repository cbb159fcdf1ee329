/*
 * Shows a screen telling the user how to reach the posting page from a computer, with an address
 * built from the Function_Id intent extra, plus a button that opens the QR scanner. Both the
 * address box and the button are tinted with the app's theme colour.
 */
package com.eltevio.dgc.channel;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.widget.custom.OCTitleLayout;

import selnotia.coupon.R;

public class PostPCRequestActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView pcNetText;
    private Button startScanButton;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_post_pc_request);
    }

    @Override
    protected void initViews() {
        pcNetText = (TextView) findViewById(R.id.tv_pc_net);
        // Without the extra, or with an empty id, the layout's default text is kept.
        if (getIntent() != null) {
            String function_id = getIntent().getStringExtra("Function_Id");
            if (!TextUtils.isEmpty(function_id)) {
                pcNetText.setText("p.portal.example/" + function_id);
            }
        }
        startScanButton = (Button) findViewById(R.id.bt_start_scan);
        OCTitleLayout customTitle = (OCTitleLayout) findViewById(R.id.custom_title_layout);
        customTitle.setTitleText("电脑端访问");
        // Both casts require the layout to give the text view and the button GradientDrawable
        // backgrounds.
        GradientDrawable gradientDrawable = (GradientDrawable) pcNetText.getBackground();
        gradientDrawable.setColor(MainApplication.themeColor);
        GradientDrawable drawable = (GradientDrawable) startScanButton.getBackground();
        drawable.setColor(getResources().getColor(R.color.color_3cbe24));
        drawable.setColor(MainApplication.themeColor);
        startScanButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start_scan:
                Intent intent = new Intent(PostPCRequestActivity.this, ZXingScannerActivity.class);
                startActivity(intent);
                // Finishing here means going back from the scanner does not return to this screen.
                finish();
                break;
        }
    }
}

/*
 * Lets the user set a membership price and billing period and submit them. The period is held in
 * vipTimes as a code: 1 year, 2 month, 3 week, 4 day, 5 hour, and -1 when none is chosen. Each
 * code has a matching label and unit suffix, and selectedView tracks the one highlighted label.
 * Starting values come from the intent or, when missing, from the server while a loading dialog
 * covers the wait. Completing validates price and period and sends them with the session's channel
 * id, and PriceSubmitCallback handles the reply.
 */
package com.eltevio.dgc.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.EmptyEvent;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置频道会员价格与付费周期
 */
public class SettingMemConditionActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText priceEdit;
    private TextView priceUnitView;
    private TextView hourView;
    private TextView dayView;
    private TextView weekView;
    private TextView monthView;
    private TextView yearView;
    private TextView selectedView;
    LoadingDialog loadingDialog;
    /**
     * -1 means no period chosen yet, and onClick refuses to submit in that state.
     */
    int vipTimes = -1;

    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_seting_mem_condition);
    }

    @Override
    protected void initViews() {
        onEmptyEvent(new EmptyEvent());
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
        priceEdit = (EditText) findViewById(R.id.et_vip_price);
        priceUnitView = (TextView) findViewById(R.id.tv_price_unit);
        hourView = (TextView) findViewById(R.id.tv_hour);
        dayView = (TextView) findViewById(R.id.tv_day);
        weekView = (TextView) findViewById(R.id.tv_week);
        monthView = (TextView) findViewById(R.id.tv_month);
        yearView = (TextView) findViewById(R.id.tv_year);
        hourView.setOnClickListener(this);
        dayView.setOnClickListener(this);
        weekView.setOnClickListener(this);
        monthView.setOnClickListener(this);
        yearView.setOnClickListener(this);
        String memPrice = getIntent().getStringExtra("mem_price");
        loadingDialog = new LoadingDialog(this);
        // applyMemPrice dismisses the dialog once the intent supplies both values. Otherwise it
        // stays up while fetchMemPrice runs.
        loadingDialog.showLoading("正在加载中....");
        applyMemPrice(memPrice, getIntent().getIntExtra("vip_times", -1));
    }

    /**
     * Uses the given values only when both are present: a non-empty price and a vipTime other than
     * -1. Otherwise it asks the server instead. A vipTime outside 1..5 is still stored and the
     * price filled, but no label is highlighted and selectedView keeps its previous value.
     */
    void applyMemPrice(String memPrice, int vipTime) {
        if (!TextUtils.isEmpty(memPrice) && vipTime != -1) {
            vipTimes = vipTime;
            priceEdit.setText(memPrice);
            switch (vipTime) {
                case 1:
                    selectedView = yearView;
                    priceUnitView.setText("/年");
                    yearView.setSelected(true);
                    break;
                case 2:
                    selectedView = monthView;
                    priceUnitView.setText("/月");
                    monthView.setSelected(true);
                    break;
                case 3:
                    selectedView = weekView;
                    priceUnitView.setText("/周");
                    weekView.setSelected(true);
                    break;
                case 4:
                    selectedView = dayView;
                    priceUnitView.setText("/天");
                    dayView.setSelected(true);
                    break;
                case 5:
                    selectedView = hourView;
                    priceUnitView.setText("/小时");
                    hourView.setSelected(true);
                    break;
            }
            loadingDialog.dismiss();
        } else {
            fetchMemPrice();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Checks run in order: empty price, then missing period, then range. The price must be
            // 1 to 5 digits or it counts as 0. "150" passes, "1.5" and "123456" become 0 and fail,
            // "20001" fails the upper bound, and "1" fails the lower bound of 2. The typed string,
            // not the parsed number, is what gets sent, so "0150" goes out as written.
            case R.id.tv_complete:
                String price = priceEdit.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    showToast("价格不能为空！！！");
                    return;
                }
                if (vipTimes == -1) {
                    showToast("请选择一种付费类型！！！");
                    return;
                }
                int mPrice = price.matches("\\d{1,5}") ? Integer.parseInt(price) : 0;
                if (mPrice < 2 || mPrice > 20000) {
                    showToast("会员系统定价范围：2元—20000/年！！！");
                    return;
                }
                ApiClient.getChannelApi().setMemPrice(UserSession.getInstance().getChannelId(), vipTimes, price).compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new PriceSubmitCallback(this, price));
                break;
            // Each period button clears the previous highlight before marking itself, so at most
            // one label is selected. It also updates the unit shown after the price.
            case R.id.tv_hour:
                vipTimes = 5;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                priceUnitView.setText("/小时");
                selectedView = hourView;
                hourView.setSelected(true);
                break;
            case R.id.tv_day:
                vipTimes = 4;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                priceUnitView.setText("/天");
                selectedView = dayView;
                dayView.setSelected(true);
                break;
            case R.id.tv_week:
                vipTimes = 3;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                priceUnitView.setText("/周");
                selectedView = weekView;
                weekView.setSelected(true);
                break;
            case R.id.tv_month:
                vipTimes = 2;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                priceUnitView.setText("/月");
                selectedView = monthView;
                monthView.setSelected(true);
                break;
            case R.id.tv_year:
                vipTimes = 1;
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                priceUnitView.setText("/年");
                selectedView = yearView;
                yearView.setSelected(true);
                break;
        }
    }

    /**
     * Shows an AuthPhoneDialog with the dialog_auth_phone layout and hands the pending price to
     * its listener.
     */
    void showAuthDialog(final String price) {
        new AuthPhoneDialog().setLayout(R.layout.dialog_auth_phone).setViewListener(new MemConditionAuthPhoneListener(this, price))
                .show(getSupportFragmentManager(), "auth_phone");
    }

    /**
     * onStart can run many times in the activity's life, so registration is guarded; EventBus
     * rejects registering the same subscriber twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Unregisters after the base teardown; the guard makes this a no-op if registration never
     * happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEmptyEvent(EmptyEvent emptyEvent) {

    }

    /**
     * Loads the stored VIP price for the session's channel. MemPriceCallback handles the reply,
     * and the request is tied to the activity lifecycle.
     */
    private void fetchMemPrice() {
        ApiClient.getChannelApi().getVipPrice(UserSession.getInstance().getChannelId()).compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(new MemPriceCallback(this));
    }
}

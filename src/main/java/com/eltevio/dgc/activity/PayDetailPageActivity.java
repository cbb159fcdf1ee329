/*
 * Shows one trade's payment details and takes the user through paying for it. initData encodes the
 * trade from the launching intent and asks the pay API for a unified order, and the pay row then
 * routes on the method chosen in payMethodView: Alipay, a WeChat order, or a wallet-balance
 * payment behind a password dialog. Each request's result is handled by a separate subscriber or
 * action class that receives this activity, and package-private methods such as verifyPassword,
 * payByBalance, payByAlipaySdk and gotoPaySuccess are left open to those classes. Every success
 * path here ends in gotoPaySuccess. Another screen can also close the page through a
 * FinishUnifiedPageEvent.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.wallet.NewPaySuccessActivity;
import com.eltevio.dgc.entity.api.BalnceaEncryptionInfoApi;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.entity.event.DatePayEvent;
import com.eltevio.dgc.entity.event.FinishUnifiedPageEvent;
import com.eltevio.dgc.pay.PayMethodWithWalletChoiceView;
import com.eltevio.dgc.pay.alipay.PayResult;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.jni.SMSCodeJni;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.api.lifecycle.LifecycleEvent;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class PayDetailPageActivity extends BaseFragmentActivity implements View.OnClickListener {
    PayMethodWithWalletChoiceView payMethodView;

    TextView tradeNameView;
    TextView tradeTypeView;
    TextView tradeAmountView;

    TextView warningContentView;

    /**
     * Read from the intent in initViews. If the extra is absent this stays null and initData sends
     * no request.
     */
    private UnifiedOrderInfoApi tradeInfo;

    /**
     * Every payment call reads trade_type and order_sn from this order, so onClick refuses to pay
     * while it is null.
     */
    UnifiedOrderApi order;

    double price = -1;

    com.eltevio.dgc.widget.custom.LoadingDialog loadingDialog;

    @Override
    protected void initContentView() {
        // The status bar and navigation bar are tinted only on KitKat and later. Older devices
        // keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper systemBarManager = new StatusBarTintHelper(this);
            systemBarManager.setStatusBarTintEnabled(true);
            systemBarManager.setNavigationBarTintEnabled(true);
            // The || short-circuits, so the Flyme call runs only when the MIUI call returns false.
            // If either call succeeds, the bar takes the title color; otherwise it is tinted
            // black.
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) ||
                    StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                systemBarManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_pay_detail_page);

    }

    @Override
    protected void initViews() {
        findViewById(R.id.arrival_pay_ll).setOnClickListener(this);
        // The extra key must match the sender's key exactly as spelled, or tradeInfo stays null.
        tradeInfo = getIntent().getParcelableExtra("current_trade_inof");

        payMethodView = (PayMethodWithWalletChoiceView) findViewById(R.id.pmcv_pay_method_view);
        tradeNameView = (TextView) findViewById(R.id.tv_trade_name);
        tradeTypeView = (TextView) findViewById(R.id.tv_trade_type);
        tradeAmountView = (TextView) findViewById(R.id.tv_trade_amount_money);

        warningLayout = (RelativeLayout) findViewById(R.id.rl_pay_warning_text);
        warningContentView = (TextView) findViewById(R.id.tv_warning_content);

        findViewById(R.id.iv_back).setOnClickListener(this);

        // initData and the pay methods call showLoading on this dialog, so it must be created
        // before any of them run.
        loadingDialog = new LoadingDialog(this);
    }

    RelativeLayout warningLayout;

    @Override
    protected void initData() {
        // With no trade there is no request and no loading dialog, order stays null, and every tap
        // on the pay row shows the price-error toast.
        if (tradeInfo != null) {
            String json = new Gson().toJson(tradeInfo);
            // The trade is serialized with Gson, and the JSON is passed through SMSCodeJni to
            // build the request body. trade_type is also sent as its own argument.
            String requestParams = new SMSCodeJni().getRequestParams(MainApplication.getInstance(), json);
            loadingDialog.showLoading("正在加载中...");
            // bindToLifecycle ties the request to this activity's lifecycle, so the subscriber
            // stops receiving results once that lifecycle ends.
            ApiClient.getPayApi()
                    .getUnifiedOrder(tradeInfo.trade_type,
                            requestParams)
                    .compose(SchedulerUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new PayDetailOrderInfoSubscriber(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.arrival_pay_ll:
                // Taps before the order has loaded, or after a failed load, show the toast.
                // pay_money is cast to int before the test, so only its truncated whole part is
                // compared; for example, 12.5 becomes 12 and passes.
                if (order != null && (int) order.pay_money >= 0) {
                    payByMethod();
                } else {
                    showToast("价格信息异常！！！");
                }
                break;
        }
    }

    private void payByMethod() {

        // 1 pays by Alipay, 2 by WeChat and 3 opens the password dialog. Any other value does
        // nothing.
        switch (payMethodView.getCurPayMethod()) {
            case 1:
                payByAlipay();
                break;
            case 2:
                // The two literals differ, so this test is always false and case 2 always calls
                // payByWechatWeb.
                if ("selnotia.coupon".equals("selnotia.open")) {
                    payByWechatApp();
                } else {
                    payByWechatWeb();
                }
                break;
            case 3:
                showPasswordDialog();
                break;
        }
    }

    private void payByWechatWeb() {
        // Creates a wx_web order for the current order_sn. The 200 ms delay holds back the result
        // before it is delivered. Unlike payByWechatApp, this path shows no loading dialog.
        ApiClient.getPayApi()
                .createPayOrder(order.trade_type, "android_qin_699_171208", "wx_web", order.order_sn)
                .delay(200L, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PayDetailWechatWebSubscriber(this));
    }

    private void showPasswordDialog() {
        // The listener is built on this activity, so the dialog's input can reach code here. The
        // tag names the fragment in the fragment manager.
        new AuthPhoneDialog()
                .setViewListener(new PayDetailPasswordDialogListener(this))
                .setLayout(R.layout.dialog_verification_pwd)
                .setDimAmount(0.5f)
                .show(getSupportFragmentManager(), "verification_pwd");
    }

    /**
     * bindUntilEvent(DESTROY) keeps the check alive through pause and stop and ends it only on
     * destroy. The subscriber receives both the dialog and the plain password, which are the same
     * two values payByBalance takes.
     */
    void verifyPassword(final String password, final AuthPhoneDialog holder) {
        ApiClient.walletService()
                .verifyPayPassword(UserSession.getInstance().getAppKind(), UserSession.getInstance().getUid(), password)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .subscribe(new PayDetailVerifyPasswordSubscriber(this, holder, password));
    }

    private void payByWechatApp() {
        loadingDialog.showLoading("正在跳转中...");
        ApiClient.getPayApi()
                .createPayOrder(order.trade_type, "android_qin_699_171208", "wx_app", order.order_sn)
                .delay(200L, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PayDetailWechatAppSubscriber(this));
    }

    final void payByBalance(String pass, final AuthPhoneDialog dialog) {
        // Only the MD5 of the password is placed in the JSON payload, together with the session's
        // app kind, uid and session id.
        String s = Md5Util.md5(pass);
        String toJson = new Gson().toJson(
                new BalnceaEncryptionInfoApi(UserSession.getInstance().getAppKind(),
                        UserSession.getInstance().getUid(),
                        UserSession.getInstance().getSessionId(),
                        order.trade_type,
                        order.order_sn, s));
        // Same encoding as initData: JSON through SMSCodeJni. trade_type and order_sn also travel
        // as separate arguments to payWithBalance.
        String p = new SMSCodeJni().getRequestParams(MainApplication.getInstance(), toJson);
        loadingDialog.showLoading("正在支付中...");
        ApiClient.getPayApi().payWithBalance(order.trade_type, order.order_sn, p)
                .delay(200L, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PayDetailBalancePaySubscriber(this));

    }

    final void gotoPaySuccess() {
        // 预约（交易类型 6）付清：下预约的帖子页接到事件，打开预约成功页
        if (order.trade_type == 6) {
            EventBus.getDefault().post(new DatePayEvent(order.order_sn, order.order_id));
            finish();
            return;
        }
        // Every trade type other than 6 opens the success page with the whole order as an extra.
        // finish() afterwards removes this page from the back stack.
        Intent intent = new Intent(this, NewPaySuccessActivity.class);
        intent.putExtra("pay_order_info", order);
        startActivity(intent);
        finish();
    }

    private void payByAlipay() {
        ApiClient.getPayApi()
                .createPayOrder(order.trade_type, "android_qin_699_171208", "alipay", order.order_sn)
                .delay(200L, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PayDetailAlipayOrderSubscriber(this));
    }

    void payByAlipaySdk(final String alipaySdk) {
        // A null or empty order string stops here with a toast, before any Alipay call is made.
        if (TextUtils.isEmpty(alipaySdk)) {
            Toast.makeText(getApplicationContext(), "获取支付宝信息失败", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // 在 io 线程调起支付宝，结果回到主线程处理
        Observable.fromCallable(new PayDetailAlipayTask(this, alipaySdk))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PayDetailAlipayResultAction(this), new PayDetailAlipayErrorAction(this));

    }

    final void dealResult(String resultStr) {
        LogUtil.debug("VipPayPageActivity -> dealResult: ------------- raw result : " + resultStr);

        // PayResult parses the raw string delivered by the Alipay result action. Only the status
        // code decides between the success page and the failure toast.
        PayResult payResult = new PayResult(resultStr);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (Integer.parseInt(resultStatus) == 9000) {
            gotoPaySuccess();
        } else {
            showToast("支付失败!!! ");
        }
        LogUtil.info("resultStatus:" + resultStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10) { // 微信返回
            LogUtil.debug("VipPayPageActivity -> onActivityResult: ------------- WeChatPayService.REQ_WECHAT_PAY");

            if (resultCode == 1) { // 微信确认页面返回到此 ( 微信 app 支付 )
                LogUtil.debug("VipPayPageActivity -> onActivityResult: ------------- PayWeChatConfirmationActivity.REQ_PAY_SUCCESS");

                // Any other result code, or a request code other than 10, leaves the page open and
                // shows no message.
                gotoPaySuccess();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the page returns to the foreground, so the check prevents
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means the page still receives events while it is stopped
        // in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishUnifiedPageEvent event) {
        // Only result_code 0 closes the page. Other codes are ignored.
        if (event.result_code == 0) {
            finish();
        }
    }

}

/*
 * Lets the user pay a membership fee by Alipay, WeChat or wallet balance. The amount arrives as
 * the int extra "data", and the method chosen in PayMethodWithWalletChoiceView decides which
 * server call runs. Every successful path ends the same way: the VIP level in UserSession is set
 * to 1, a LoginStatusEvent is posted and the page finishes. WeChat payment completes in
 * PayWeChatConfirmationActivity and comes back here in one of two ways: through onActivityResult
 * with request code 10, or through a FinishActivityEvent aimed at this page.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.FinishActivityEvent;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.pay.PayMethodWithWalletChoiceView;
import com.eltevio.dgc.pay.alipay.PayResult;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/*
 * 会员支付页面
 */
public class VipPayPageActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView orderPayView;

    private double price=0.00;

    private PayMethodWithWalletChoiceView payMethodView;

    private int payAmount ;
    String payUrl = com.eltevio.dgc.MainApplication.getInstance().getString(R.string.server_host) + "pay/wx/create_pay_order.do";

    @Override
    protected void initContentView() {
        // On API 19 and up the bars are tinted before the layout is set. The title colour is used
        // only if the MIUI or Flyme dark-icon helper returns true; otherwise the bars are black.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if(StatusBarUtil.setMiuiStatusBarDarkMode(this, true)||StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            }else{
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_vip_pay_page);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.arrival_pay_ll).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        orderPayView = (TextView) findViewById(R.id.tv_orderPay);

        // -1 marks a missing extra. The label then shows a placeholder price, and the Alipay and
        // WeChat paths refuse to create an order.
        payAmount = this.getIntent().getIntExtra("data",-1);

        if(payAmount!=-1){
            orderPayView.setText(payAmount + "元");
        }else {
            orderPayView.setText("9999元");
        }
        payMethodView = (PayMethodWithWalletChoiceView) findViewById(R.id.pmcv_pay_method_view);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.arrival_pay_ll) {
            // 1 goes to Alipay, 2 to WeChat and 3 to balance; any other value does nothing.
            int payPlat = payMethodView.getCurPayMethod();
            switch (payPlat) {
                case 1:
                    payByAlipay();
                    break;
                case 2:
                    // Both sides are fixed literals that differ, so this case always calls
                    // payByWechat.
                    if ("selnotia.coupon".equals("selnotia.open")){
                        payByUnifiedOrder();
                    }else {
                        payByWechat();
                    }
                    break;
                case 3:
                    payByBalance();
                    break;
                default:
                    break;
            }
        }else{
            // Only the pay row and the back button use this listener, so any other click is the
            // back button.
            this.finish();
        }
    }
    /**
     * Hands the returned unified order to the WeChat confirmation page under request code 10, the
     * code onActivityResult checks.
     */
    private void payByUnifiedOrder() {
        ApiClient.getPayApi().createUnifiedOrder(
                UserSession.getInstance().getToken(),
                UserSession.getInstance().getUid(),
                "1",
                "2",
                payAmount+"",
                "APP")
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(unifiedApi -> {
                    Intent intent = new Intent(this,PayWeChatConfirmationActivity.class);
                    intent.putExtra("pay_parameter",unifiedApi);
                    startActivityForResult(intent,10);
                });
    }
    /**
     * Pays from the wallet with no amount argument. A response with ret false keeps the page open
     * and shows the server's message; only a true ret grants the VIP level.
     */
    private void payByBalance() {
        ApiClient.getPayApi()
                .balancePay(UserSession.getInstance().getToken(),
                        UserSession.getInstance().getUid(),
                        "1")
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(tResultResponse -> {
                    if (!tResultResponse.isRet()) {
                        showToast(tResultResponse.msg);
                        return;
                    }
                    UserSession.getInstance().setVipLevel(1);
                    EventBus.getDefault().post(new LoginStatusEvent("login_event"));
                    this.finish();
                }, error -> showToast("支付失败!!! "));
    }
    private void payByWechat() {
        if(payAmount ==-1){
            showToast("价格信息异常！！！");
        }else {
            ApiClient.getPayApi().createPayOrder(        //点击之后发起支付生成订单信息的请求
                    UserSession.getInstance().getToken(),
                    UserSession.getInstance().getUid(),
                    "1",
                    "2",
                    payAmount+"")
                    .compose(SchedulerUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(orderInfo -> {
                        //创建订单成功后根据服务端返回的订单信息，并启动微信支付
                        Intent intent = new Intent(this,PayWeChatConfirmationActivity.class);
                        // The order object goes to the confirmation page, and request code 10 ties
                        // its outcome back to onActivityResult.
                        intent.putExtra("pay_parameter",orderInfo);
                        startActivityForResult(intent,10);
                    }, error -> showToast("获取微信支付信息失败"));
        }
    }
    private void payByAlipay() {
        if(payAmount ==-1){
            showToast("价格信息异常！！！");
        }else {
            ApiClient.getPayApi()
                    .createPayOrder(UserSession.getInstance().getToken(),
                            UserSession.getInstance().getUid(),
                            "1",
                            "1",         //方式 1是支付宝 2是微信
                            payAmount+"")
                    .compose(SchedulerUtil.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(alipay_sign -> {
                        // The server returns the signed order string itself, which goes straight
                        // to the Alipay SDK.
                        startAlipay(alipay_sign);
                    }, error -> showToast("获取支付宝信息失败"));
        }
    }
    private void startAlipay(String signInfo){
        if(TextUtils.isEmpty(signInfo)) {
            Toast.makeText(getApplicationContext(),"获取支付宝信息失败",Toast.LENGTH_SHORT).show();
            return;
        }
        // PayTask.pay blocks until the Alipay flow ends, so it runs on the io scheduler and its
        // raw result is handled on the main thread. A thrown error is only printed.
        Observable.fromCallable(() -> {
            //新建任务
            PayTask alipay = new PayTask(VipPayPageActivity.this);
            return alipay.pay(signInfo, true);
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(string -> {
                    dealPayResult(string);
                },error -> {
                    error.printStackTrace();
                });
    }
    final void dealPayResult(String rawResult){
        LogUtil.debug("VipPayPageActivity -> dealResult: ------------- raw result : " + rawResult );

        // PayResult parses the raw string; only its status is used here.
        PayResult payResult = new PayResult(rawResult);

        // The status is parsed as an int. "9000" counts as success; any other code, such as
        // "4000", shows the failure toast and keeps the page open.
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (Integer.parseInt(resultStatus) == 9000) {
            showToast("支付成功!");
            UserSession.getInstance().setVipLevel(1);
            EventBus.getDefault().post(new LoginStatusEvent("login_event"));
            VipPayPageActivity.this.finish();
        } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败
            showToast("支付失败!!! ");
        }
        // Logged after either branch, even after finish has been called.
        LogUtil.info("resultStatus:" + resultStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one used by both WeChat order paths. Result code 1 counts as
        // paid; any other result, including 0 from a back press, leaves the page open.
        if(requestCode == 10) {
            LogUtil.debug("VipPayPageActivity -> onActivityResult: ------------- WeChatPayService.REQ_WECHAT_PAY");
            if (resultCode == 1) {
                LogUtil.debug("VipPayPageActivity -> onActivityResult: ------------- PayWeChatConfirmationActivity.REQ_PAY_SUCCESS");
                UserSession.getInstance().setVipLevel(1);
                EventBus.getDefault().post(new LoginStatusEvent("login_event"));
                VipPayPageActivity.this.finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers only if not already registered, so returning to the page does not register
        // twice; onDestroy removes it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        // Only events naming FINISH_VIP_PAYPAGE act here. They are treated as a completed payment,
        // so the VIP level is granted before closing.
        if(event.curNeedFinishPage == FinishActivityEvent.FINISH_VIP_PAYPAGE){
            UserSession.getInstance().setVipLevel(1);
            EventBus.getDefault().post(new LoginStatusEvent("login_event"));
            this.finish();
        }
    }
}

/*
 * Shows a WeChat H5 payment page inside a web view and checks the result with the server when the
 * user comes back. The page URL and the UnifiedOrderApi order both come from the intent, and the
 * order's order_sn is what queryPayStatus asks about. The first onResume only follows the initial
 * load; every later resume queries the order. A paid order posts FinishUnifiedPageEvent and opens
 * the success screen, while an unpaid one just closes this page.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.wallet.NewPaySuccessActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;
import com.eltevio.dgc.entity.event.FinishUnifiedPageEvent;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.superlink.AWebView;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class WechatPayH5Activity extends BaseFragmentActivity {

    private AWebView webView;
    private boolean firstResume = true;
    private UnifiedOrderApi orderApi;


    @Override
    protected void initContentView() {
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
        setContentView(R.layout.activity_wechat_pay_h5);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        String html_url = getIntent().getStringExtra("h5_url_extra");
        orderApi = getIntent().getParcelableExtra("pay_info_extra");
        webView= findViewById(R.id.webview);
        // JavaScript is enabled for the server page. Returning super from
        // shouldOverrideUrlLoading, which is false for a plain WebViewClient, keeps link
        // navigation inside this web view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The H5 URL is URL-encoded so its own query string travels intact as the single mweb_url
        // parameter of the server page.
        String finalUrl = getString(R.string.server_host) + "h5/web_pay_page.do?mweb_url=" + URLEncoder.encode(html_url);
        webView.loadUrl(finalUrl);//加载url
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("===================== onResume");
        // firstResume is cleared after the first onResume, so only the second and later resumes
        // call queryPayStatus.
        if(!firstResume){
            queryPayStatus();
        }
        if(firstResume)
            firstResume = false;
    }

    private void queryPayStatus(){
        ApiClient.getPayApi().queryOrder(orderApi.order_sn)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(queryOrder -> {
                    // State 1 means paid. Any other state closes the page with a failure toast,
                    // and a null result does nothing.
                    if(queryOrder != null){
                        if(queryOrder.state == 1){
                            showToast("支付成功");
                            //支付成功时首先发起一个事件去关闭支付确认界面，然后跳转至success界面。
                            jumpToSuccess();
                        }else{
                            showToast("支付失败");
                            this.finish();
                        }
                    }
                }, error -> showToast("查询订单失败"));
    }

    @Override
    protected void onRestart() {
        LogUtil.debug("===================== onRestart");
        super.onRestart();
    }

    @Override
    protected void initData() {

    }
    final void jumpToSuccess(){
        // The event goes out before this screen finishes, so pages listening for it can close
        // while the success page starts with the same order.
        EventBus.getDefault().post(new FinishUnifiedPageEvent(0));
        Intent intent = new Intent(this, NewPaySuccessActivity.class);
        intent.putExtra("pay_order_info",orderApi);
        startActivity(intent);
        this.finish();
    }
}

/*
 * Shows the membership page. Once the layout is up, it asks the server for order info for the
 * current user. When that request returns, it reads the arrival VIP level from UserSession to pick
 * which fragment fills the container. The same choice is repeated whenever an ArrivalEvent arrives
 * on the main thread, so a level change made elsewhere switches this page too. The EventBus
 * registration made in onStart is kept until onDestroy.
 */
package com.eltevio.dgc.activity;

import android.graphics.Color;
import android.os.Build;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.event.ArrivalEvent;
import com.eltevio.dgc.fragment.VipDetailFragment;
import com.eltevio.dgc.fragment.VipOpenFragment;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 会员页面
 */
public class VipPageActivity extends BaseFragmentActivity {

    private TextView titleView;
    LoadingDialog loadingDialog;
    private StatusBarTintHelper tintManager;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_vip_page);
    }

    @Override
    protected void initViews() {
        // From API 19 up the status and navigation bars are tinted. The || stops at the first
        // vendor helper that returns true, and only then is the title colour used; otherwise the
        // bars are black.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if(StatusBarUtil.setMiuiStatusBarDarkMode(this, true)||StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            }else{
                tintManager.setTintResource(R.color.black);
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> {finish();});
        titleView = (TextView) findViewById(R.id.tv_title);
        // Created here because requestOrderInfo shows this dialog as soon as it subscribes.
        loadingDialog=new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        requestOrderInfo(UserSession.getInstance().getUid());
    }

    private void showFragment(int entry){
        // Level 0 shows the open-membership fragment and paints the title bar white; any other
        // value, such as 1, shows the detail fragment and leaves the bar colour as it was. replace
        // swaps out whatever fragment is there, and commitAllowingStateLoss lets a late network
        // result or event commit without throwing after state has been saved.
        if(entry ==0){
            titleView.setText("开通会员");
            findViewById(R.id.rl_title_bar).setBackgroundColor(Color.WHITE);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, VipOpenFragment.newInstance()).commitAllowingStateLoss();
        }else{
            titleView.setText("会员详情");
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, VipDetailFragment.newInstance()).commitAllowingStateLoss();
        }
    }

    private void requestOrderInfo(String userId){
        ApiClient.getMainApi().getOrderInfo(userId,"not")
                .compose(bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .doOnSubscribe(() -> loadingDialog.show())
                .subscribe(result -> {
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    // The response body is not read; the fragment depends only on the level
                    // already held in UserSession.
                    showFragment(UserSession.getInstance().getArrivalVipLevel());
                }, error -> { loadingDialog.dismiss(); showToast("加载失败，请稍后重试"); });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArrivalEvent event) {
        showFragment(UserSession.getInstance().getArrivalVipLevel());
    }
}

/*
 * Runs a two-step form for applying to open a community and then logs in with the new account. A
 * pager holds a base-info fragment (page 0) and a detail fragment (page 1), and page changes come
 * only from onClick. Pressing create merges both fragments' input into one
 * CreateCommunityInfoEntity, MD5-hashes its password and posts it; CreateCommunityResultFunc maps
 * the response and CreateCommunitySubscriber receives the entity. startLogin reads createApi.uid,
 * so createApi must already hold the creation result when it runs. The login request URL comes
 * from SMSCodeJni, and loginCallback receives the login response.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.ApplyPagerAdapter;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.CreateCommunityInfoEntity;
import com.eltevio.dgc.entity.api.CreateCommunityApi;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.LoginJniApi;
import com.eltevio.dgc.entity.api.SwitchAppApi;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.SlideControlViewPager;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.jni.SMSCodeJni;
import com.eltevio.xiaonei.fragment.CommunityBaseInfoFragment;
import com.eltevio.xiaonei.fragment.CommunityDetailFragment;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 申请开通平台页面
 */
public class CreateCommunityActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Page index 0 is the base-info step and 1 is the detail step; onClick moves between them with
     * setCurrentItem.
     */
    private SlideControlViewPager pager;
    private CommunityBaseInfoFragment baseInfoFragment;
    private CommunityDetailFragment detailFragment;
    LoadingDialog progressDialog; // 弹出提示框
    TextView titleText;
    private View divider;
    private TextView nextText;
    private TextView createText;

    /**
     * Its uid becomes the login user name in startLogin; this class never assigns it.
     */
    CreateCommunityApi createApi;
    /**
     * Null until startLogin runs; a new subscriber replaces it on every login attempt.
     */
    private ApiSubscriber<LoginAutoApi> loginCallback;

    @Override
    protected void initContentView() {
        // The bars are tinted only on KitKat and later. If either vendor dark-icon call returns
        // true, the bar takes the title background colour; otherwise it is tinted black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper statusBarManager = new StatusBarTintHelper(this);
            statusBarManager.setStatusBarTintEnabled(true);
            statusBarManager.setNavigationBarTintEnabled(true);
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true)
                    || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)
                    ) {
                statusBarManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                statusBarManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_create_community);
    }

    @Override
    protected void initViews() {
        progressDialog = new LoadingDialog(this); // 初始化弹出提示框
        findViewById(R.id.iv_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        createText = (TextView) findViewById(R.id.tv_create);
        createText.setOnClickListener(this);
        divider = findViewById(R.id.v_divider);
        nextText = (TextView) findViewById(R.id.tv_next);
        nextText.setOnClickListener(this);
        pager = (SlideControlViewPager) findViewById(R.id.vp_create_container);
        pager.setSlideStop(true);
        baseInfoFragment = CommunityBaseInfoFragment.newInstance();
        detailFragment = CommunityDetailFragment.newInstance();
        // The insertion order fixes the page indexes that onClick relies on: 0 is base info, 1 is
        // detail.
        List fragments = new ArrayList<>();
        fragments.add(baseInfoFragment);
        fragments.add(detailFragment);
        pager.setAdapter(new ApplyPagerAdapter(this, getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new CreateCommunityPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // tv_next works as both "next" and "previous". On page 0 it advances only when the
            // base-info input passes checkInput. On page 1 it goes back and hides the divider and
            // the create button again.
            case R.id.tv_next:
                if (pager.getCurrentItem() == 0) {
                    if (baseInfoFragment.checkInput()) {
                        pager.setCurrentItem(1);
                        nextText.setText("上一步");
                        divider.setVisibility(View.VISIBLE);
                        createText.setVisibility(View.VISIBLE);
                    }
                } else {
                    pager.setCurrentItem(0);
                    nextText.setText("下一步");
                    divider.setVisibility(View.GONE);
                    createText.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_create:
                // Only the detail page is checked here, because leaving page 0 already required
                // the base-info check to pass.
                if (detailFragment.checkInput()){
                    submitCommunity();
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    private void submitCommunity() {
        progressDialog.showLoading("正在努力创建中...");
        // The detail fragment builds the combined entity from the base info passed to it.
        CreateCommunityInfoEntity infoEntity = detailFragment.buildEntity(baseInfoFragment.getBaseInfo());
        // The plain password in the entity is overwritten by its hash. startLogin later reads this
        // same field, so hashing it again there would hash twice.
        infoEntity.pwd = Md5Util.md5(infoEntity.pwd);
        ApiClient.getApi().createCommunity(getString(R.string.server_host) + "ajax/make_shequn.php", infoEntity.phone, infoEntity.pwd, infoEntity.pwd, infoEntity.name, infoEntity.qq + "@qq.com",
                infoEntity.qq, infoEntity.company, infoEntity.job, infoEntity.code, infoEntity.logo, infoEntity.ch_name, infoEntity.en_name, infoEntity.desc)
                .flatMap(new CreateCommunityResultFunc(this))
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new CreateCommunitySubscriber(this,infoEntity));
    }

    /**
     * 登录主方法
     */
    private void loginWithParams(String username, String md5Pwd, String os, String app_version,
                                 String os_sdk) {

        // The parameters are serialised to JSON with Gson, and the JNI helper turns that JSON into
        // the URL string the login call takes.
        LoginJniApi loginApi = new LoginJniApi(username, md5Pwd, os, app_version, os_sdk);
        Gson gson = new Gson();
        String params = gson.toJson(loginApi);
        SMSCodeJni jni = new SMSCodeJni();
        String apiUrl = jni.getRequestParams(this, params);
        ApiClient.getApi().login(apiUrl)
                .compose(SchedulerUtil.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(loginCallback);

    }

    public void startLogin(CreateCommunityInfoEntity infoEntity, SwitchAppApi switchAppApi) {
        String tel = createApi.uid; // 用户名
        String md5_pwd = infoEntity.pwd;
        // A new subscriber is created before each request so that loginWithParams subscribes this
        // one.
        loginCallback = new CreateCommunityLoginSubscriber(this);
        com.waychel.tools.util.LogUtil.debug("LoginActivity -> loginComm: ------------- ");
        loginWithParams(tel, md5_pwd, UserSession.getInstance().getOs(),
                appVersion, osSdk);
    }

    /**
     * 清除用户相关信息
     */
    final void clearUserSession() {
        // 清除一个社区登录所需信息 uid要根据社区来设置
        UserSession.getInstance().setUid(-1);
        // Resets the shared session singleton field by field; every other screen that reads
        // UserSession sees these cleared values.
        UserSession.getInstance().setSessionId(null);
        UserSession.getInstance().setUserName(null);
        UserSession.getInstance().setOs(null);
        UserSession.getInstance().setPhone(null);
        UserSession.getInstance().setHeadId(null);
        UserSession.getInstance().setLoginState(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 97 / result code 79 pair is forwarded to the detail fragment;
        // every other result only reaches super.
        if (detailFragment != null && requestCode == 97
                && resultCode == 79) {
            detailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

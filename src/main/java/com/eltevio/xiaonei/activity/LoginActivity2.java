/*
 * Checks the phone and password typed on the login screen, then sends a login request built from
 * them. login() validates the input, shows a LoadingDialog and stores a new LoginSubscriber in
 * loginSubscriber before it calls requestLogin. requestLogin hashes the password with MD5,
 * serializes the parameters with Gson and turns the JSON into the request string with
 * SMSCodeJni.getRequestParams. It then subscribes loginSubscriber to the API call, with
 * LoginResultCallback attached through doOnNext. saveUserInfo stores the uid, phone and password
 * hash through the DAO session, and a result for request code 99 with RESULT_OK opens
 * InterestActivity and closes this screen.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.db.bean.AppSaveUserInfo;
import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.LoginJniApi;
import com.eltevio.dgc.util.DBManager;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.jni.SMSCodeJni;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

public class LoginActivity2 extends BaseFragmentActivity {

    private EditText phoneEdit;
    private EditText pwdEdit;
    private TextView loginButton;
    private TextView findPwdView;
    private StatusBarTintHelper tintManager;
    /**
     * Filled from the launching intent in initContentView. getParcelableExtra gives null when the
     * "pindao_info" extra is absent, and flag and page below are also null when their extras are
     * missing.
     */
    Channel channel;
    String flag = null;
    String page = null;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login_in);
        // 设置状态栏文字颜色及图标为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            //小米或者魅族修改状态栏字体为黑色
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        flag = getIntent().getStringExtra("flag");
        page = getIntent().getStringExtra("page");
        channel = getIntent().getParcelableExtra("pindao_info");
    }

    @Override
    protected void initViews() {
        findPwdView = (TextView) findViewById(R.id.find_pwd);
        findPwdView.setOnClickListener(new ForgetPwdClickListener(this));
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        loginButton = (TextView) findViewById(R.id.tv_login_in);
        loginButton.setOnClickListener(new LoginClickListener(this));
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        findViewById(R.id.tv_forgive_pwd).setOnClickListener(new ForgivePwdClickListener(this));
        findViewById(R.id.tv_to_register).setOnClickListener(new RegisterLinkClickListener(this));
    }

    @Override
    protected void initData() {

    }

    private ApiSubscriber<LoginAutoApi> loginSubscriber;

    public void login() {
        String phone = phoneEdit.getText().toString();
        String password = pwdEdit.getText().toString();
        // Only an empty phone is rejected; spaces count as content, so "  " passes. The password
        // needs at least 6 characters, so "12345" stops at the next check.
        if (phone.length() <= 0) {
            Toast.makeText(LoginActivity2.this, getResources().getString(R.string.oc_login_phone_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(LoginActivity2.this, getString(R.string.oc_login_password_toast), Toast.LENGTH_SHORT).show();
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.showLoading(getString(R.string.oc_login_ing));
        // Must be assigned before requestLogin, because requestLogin subscribes this field rather
        // than a parameter. login() keeps no reference of its own to the dialog once it returns.
        loginSubscriber = new LoginSubscriber(this, loadingDialog);
        requestLogin(phone, password, UserSession.getInstance().getUid(), deviceId, sourceMark);
    }

    /**
     * 登录
     */
    private void requestLogin(String key, String passWord, String uuid, String deviceId, String sourceMark) {
        // Only the MD5 digest from Md5Util goes into LoginJniApi, and the plain password goes
        // nowhere else. The Gson JSON of the parameters is then encoded into the request string by
        // SMSCodeJni.
        String MD5_password = Md5Util.md5(passWord);
        LogUtil.info("LoginActivity -> loginComm: -------------");
        LoginJniApi loginParams = new LoginJniApi(key, MD5_password, uuid, deviceId, sourceMark);
        Gson gson = new Gson();
        String jsonData = gson.toJson(loginParams);
        SMSCodeJni jni = new SMSCodeJni();
        String data = jni.getRequestParams(this, jsonData);
        ApiClient.getApi().login(data).doOnNext(new LoginResultCallback(this)).compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle()).subscribe(loginSubscriber);

    }

    /**
     * 保存用户信息
     */
    final void saveUserInfo() {
        // Reads the edit fields at the moment of the call, so it stores whatever they hold then.
        // insertOrReplace overwrites a row with the same primary key instead of adding a
        // duplicate.
        AppSaveUserInfo userInfo = new AppSaveUserInfo(UserSession.getInstance().getUid(), phoneEdit.getText().toString(), Md5Util.md5(pwdEdit.getText().toString()));
        DBManager.getInstance(MainApplication.getInstance()).getDaoSession().insertOrReplace(userInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, InterestActivity.class));
            finish();
        }
    }
}

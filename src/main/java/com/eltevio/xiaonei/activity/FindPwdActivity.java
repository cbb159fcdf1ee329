/*
 * Runs the password-recovery screen: phone, verification-code and new-password fields, an eye
 * toggle, a get-code button, a city spinner and a confirm button. Each listener is a separate
 * class that receives this activity and calls back into its package-visible fields and methods.
 * submitFindPwd builds the request and subscribes FindPwdSubscriber on the shared schedulers. The
 * request goes to the admin endpoint when the starting intent carries is_admin_find=true, and to
 * the user endpoint with the session OS otherwise.
 */
package com.eltevio.xiaonei.activity;

import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.session.UserSession;

import selnotia.coupon.R;

import rx.Observable;

public class FindPwdActivity extends BaseFragmentActivity {
    EditText phoneEdit; // 电话号码框
    EditText authCodeEdit; // 验证码框
    EditText pwdEdit; // 密码框
    Button authCodeButton; // 获取验证码按钮

    private TextView sureText;

    String city;
    private com.waychel.tools.util.StatusBarTintHelper statusBarManager;
    public boolean visible;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_find_pwd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarManager = new com.waychel.tools.util.StatusBarTintHelper(this);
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
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new FindPwdBackListener(this));
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        authCodeEdit = (EditText) findViewById(R.id.et_auth_code);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        //初始默认为隐藏
        pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ImageView changeVisible = (ImageView) findViewById(R.id.iv_eye);
        // The listener also gets the eye image so it can act on that view.
        changeVisible.setOnClickListener(new FindPwdEyeListener(this, changeVisible));
        authCodeButton = (Button) findViewById(R.id.tv_get_auth_code);
        authCodeButton.setOnClickListener(new FindPwdAuthCodeListener(this));
        sureText = (TextView) findViewById(R.id.tv_sure);
        sureText.setOnClickListener(new FindPwdSureListener(this));

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        /**
         * 定义字符串数组，存放注册选择的数据
         */
        String[] citys = getResources().getStringArray(R.array.cities_data);
        /**
         * 为Spinner提供ArrayAdapter数据适配器
         */
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item, citys);
        // 添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new FindPwdCityListener(this, citys));
        arrayAdapter.setDropDownViewResource(R.layout.my_drop_down_item);
        spinner.setAdapter(arrayAdapter);
        // Starts on the first entry of cities_data.
        spinner.setSelection(0);
    }

    /**
     * Describe: 切换密码可见性
     *
     * @param passwordEditText:
     */
    void togglePasswordVisibility(EditText passwordEditText) {
        // Store the current cursor position
        int selectionStart = passwordEditText.getSelectionStart();

        // If the current input type is not password, switch to password
        if (passwordEditText.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Restore cursor
        passwordEditText.setSelection(selectionStart);
    }

    @Override
    protected void initData() {

    }

    /**
     * Keeps only ASCII digits, for example "(010) 555-12" becomes "01055512". A null input throws
     * NullPointerException.
     */
    public String stripNonDigits(final String input) {
        return input.replaceAll("[^0-9]", "");
    }

    /**
     * Describe: 提交找回账号密码
     */
    final void submitFindPwd(final String telStr, final String code, final String pwStr) {
        buildFindPwdRequest(telStr, code, pwStr).compose(SchedulerUtil.applySchedulers())
                .subscribe(new FindPwdSubscriber(this));
    }

    private Observable<ResultApi> buildFindPwdRequest(String telStr, String code, String pwStr) {
        Observable<ResultApi> resultApiObservable;
        // The flag defaults to false when the extra is absent, so the user endpoint is chosen.
        if (getIntent().getBooleanExtra("is_admin_find", false)) {
            // The argument order differs between the two endpoints: admin takes (flag, password,
            // phone, code), and user takes (phone, flag, password, OS, code). Keep the order when
            // editing either call.
            resultApiObservable = ApiClient.getApi()
                    .adminFindPwd("yes", pwStr, telStr, code);
        } else {
            resultApiObservable = ApiClient.getApi()
                    .findPwd(telStr, "yes", pwStr, UserSession.getInstance().getOs(), code);
        }
        return resultApiObservable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}

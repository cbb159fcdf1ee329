/*
 * Admin registration screen that checks whether a user name is taken and sends mobile, SMS code,
 * password hash, nickname and QQ number to the server's ajax/reg.php. NickNameTextWatcher is
 * attached to the nickname field. checkUserName queries check_user_name.jsp with the name and
 * "opencom" and hands the reply to CheckNameSubscriber. register() requires nameAvailable and five
 * non-empty fields before it shows the shared loadingDialog and subscribes
 * AdminRegisterSubscriber. Both requests build their URL from the server_host string and pass
 * through bindToLifecycle().
 */
package com.eltevio.xiaonei.activity;

import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.Md5Util;

public class RegisterAdminActivity extends BaseFragmentActivity {

    EditText phoneEdit;
    private EditText authCodeEdit;
    EditText pwdEdit;
    boolean isChecking;
    private EditText qqEdit;
    EditText nickNameEdit;
    /**
     * Starts false, so register() refuses with the name-taken toast until the field is set to
     * true.
     */
    boolean nameAvailable;
    /**
     * Created once in initViews and reused for every register() call, so register() must not run
     * before initViews.
     */
    LoadingDialog loadingDialog;
    String countryCode = "86";
    private StatusBarTintHelper tintManager;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_register_admin);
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
    }

    void togglePasswordVisible(EditText pwd) {
        int s = pwd.getSelectionStart();
        if (pwd.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        pwd.setSelection(s);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        ImageView eyeView = (ImageView) findViewById(R.id.iv_eye);
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        eyeView.setOnClickListener(new AdminEyeToggleListener(this, eyeView));
        ImageLoader.load(this, R.drawable.opencom_logo, (ImageView) findViewById(R.id.iv_user_icon));
        Button tv_get_auth_code = (Button) findViewById(R.id.tv_get_auth_code);
        Spinner city_spinner = (Spinner) findViewById(R.id.spinner);
        String[] cityArray = getResources().getStringArray(R.array.cities_data);

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, cityArray);
        city_spinner.setOnItemSelectedListener(new AdminCitySelectedListener(this, cityArray));
        cityAdapter.setDropDownViewResource(R.layout.my_drop_down_item);
        city_spinner.setAdapter(cityAdapter);
        city_spinner.setSelection(0);
        tv_get_auth_code.setOnClickListener(new AdminAuthCodeClickListener(this, tv_get_auth_code));
        nickNameEdit = (EditText) findViewById(R.id.et_nick_name);
        nickNameEdit.addTextChangedListener(new NickNameTextWatcher(this));
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        authCodeEdit = (EditText) findViewById(R.id.et_auth_code);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        qqEdit = (EditText) findViewById(R.id.et_qq);

        findViewById(R.id.tv_register).setOnClickListener(new AdminRegisterClickListener(this));
        findViewById(R.id.tv_loginIn).setOnClickListener(new AdminLoginInClickListener(this));
    }

    @Override
    protected void initData() {
    }

    /**
     * 验证名字是否被使用
     */
    final void checkUserName(String name) {
        // The URL is server_host with service/c/check_user_name.jsp appended directly, so
        // server_host has to end with a slash. The checked name is also handed to
        // CheckNameSubscriber together with the reply.
        ApiClient.getApi().checkUserName(getString(R.string.server_host) + "service/c/check_user_name.jsp", name, "opencom").compose(SchedulerUtil.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new CheckNameSubscriber(this, name));
    }

    /**
     * 去除非数字
     */
    public String stripNonDigits(String ph) {
        // For example, "138 0000-1111" gives "13800001111"; a null argument throws
        // NullPointerException.
        return ph.replaceAll("[^0-9]", "");
    }

    /**
     * 注册提交
     */
    final void register() {
        // The availability check comes before any field check, so while nameAvailable is false
        // even a complete form only gets the name-taken toast.
        if (!nameAvailable) {
            showToast("该用户名已经被使用了");
        } else {
            String nick_name = nickNameEdit.getText().toString();
            String mobile = phoneEdit.getText().toString();
            String code = authCodeEdit.getText().toString();
            String pwd = pwdEdit.getText().toString();
            String qq = qqEdit.getText().toString();
            // All five fields must be non-empty. They are not trimmed, so a single space passes.
            if (!(TextUtils.isEmpty(nick_name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(qq))) {
                loadingDialog.showLoading("正在注册中...");
                String pwdMD5 = Md5Util.md5(pwd);
                ApiClient.getApi().registerAdmin(getString(R.string.server_host) + "ajax/reg.php", mobile, pwdMD5, pwdMD5
                        , nick_name, qq, qq + "@qq.com", code, countryCode).compose(SchedulerUtil.applySchedulers())
                        .compose(bindToLifecycle()).subscribe(new AdminRegisterSubscriber(this, pwd));
            } else {
                showToast("请填入必要信息！！");
            }
        }
    }
}

/*
 * Registration screen that collects a phone number, SMS auth code, nickname, password and an
 * invite code that is never validated, then sends an encoded registration request. initViews wires
 * the click and selection listeners and preloads the user icon and the invite code from
 * UserSession. validateInput checks the fields one at a time, and submit leads into doRegister.
 * doRegister hashes the password, gathers device and session data into RegisterJniApi, encodes its
 * Gson JSON with SMSCodeJni and observes RegisterSubscriber on the main thread. Backing out
 * reports "CANCEL" through ResultNotifier.
 */
package com.eltevio.xiaonei.activity;

import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.RegisterJniApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ResultNotifier;
import com.eltevio.dgc.util.StatusBarUtil;
import com.eltevio.dgc.util.check.InputValidator;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.jni.SMSCodeJni;
import com.waychel.tools.util.LogUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import selnotia.coupon.R;
import selnotia.util.Md5Util;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterActivity2 extends BaseFragmentActivity {


    EditText phoneEdit;
    private EditText authCodeEdit;
    EditText nickNameEdit;
    private EditText inviteCodeEdit;
    EditText pwdEdit;
    /**
     * Passed unchanged to RegisterJniApi in doRegister. It keeps the default "86" until something
     * assigns a new value; the city spinner listener is constructed with the city array.
     */
    String countryCode = "86";
    boolean isAgreed;
    private StatusBarTintHelper tintManager;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_register_2);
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

    /**
     * Flips between hidden and visible password. Any input type other than exactly
     * TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD, including the visible variant or a type with
     * extra flags, becomes hidden, and the hidden type becomes visible.
     */
    void togglePasswordVisible(EditText pwd) {
        int s = pwd.getSelectionStart();
        if (pwd.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Changing the input type can move the cursor, so the position saved beforehand is put
        // back. A selection range collapses to its start.
        pwd.setSelection(s);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        ImageView eyeView = (ImageView) findViewById(R.id.iv_eye);
        eyeView.setOnClickListener(new EyeToggleListener(this, eyeView));
        ShapeImageView iconView = (ShapeImageView) findViewById(R.id.iv_user_icon);
        String iconUrl = UserSession.getInstance().getString("app_icon");
        // With no stored "app_icon" value the launcher icon is shown. Otherwise the stored path
        // goes through ImageUrlBuilder with comm_cut_img_url for a 200 by 200 image.
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setImageResource(R.drawable.ic_launcher);
        } else {
            ImageLoader.load(this, ImageUrlBuilder.buildImageUrl(this, R.string.comm_cut_img_url, iconUrl, 200, 200, false), iconView);
        }
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        phoneEdit.requestFocus();
        nickNameEdit = (EditText) findViewById(R.id.et_nick_name);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        authCodeEdit = (EditText) findViewById(R.id.et_auth_code);
        inviteCodeEdit = (EditText) findViewById(R.id.et_invite_code);
        // The check reads the session string stored under the uid itself as the key, while the
        // text placed in the field comes from "invited_uid". When the check fails, the field keeps
        // its layout text.
        if (!TextUtils.isEmpty(UserSession.getInstance().getString(UserSession.getInstance().getUid()))) {
            inviteCodeEdit.setText(UserSession.getInstance().getString("invited_uid"));
        }
        Button tv_get_auth_code = (Button) findViewById(R.id.tv_get_auth_code);
        Spinner city_spinner = (Spinner) findViewById(R.id.spinner);
        String[] cityArray = getResources().getStringArray(R.array.cities_data);

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, cityArray);
        city_spinner.setOnItemSelectedListener(new CitySelectedListener(this, cityArray));
        cityAdapter.setDropDownViewResource(R.layout.my_drop_down_item);
        city_spinner.setAdapter(cityAdapter);
        // Index 0 is selected up front, so the spinner has a defined choice before the user
        // touches it. CitySelectedListener receives the same array the adapter shows, so its
        // positions line up with the list.
        city_spinner.setSelection(0);
        tv_get_auth_code.setOnClickListener(new AuthCodeClickListener(this, tv_get_auth_code));

        findViewById(R.id.tv_register).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.tv_loginIn).setOnClickListener(new LoginInClickListener(this));
    }


    @Override
    protected void initData() {
    }

    /**
     * Removes every character outside 0-9; for example, "+86 138-0000" becomes "861380000". A null
     * argument throws NullPointerException.
     */
    public String stripNonDigits(String ph) {
        return ph.replaceAll("[^0-9]", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 98 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling already starts finishing the activity; after it, "CANCEL" is
        // reported through ResultNotifier and finish() is called again.
        super.onBackPressed();
        ResultNotifier.notifyResult(this, "CANCEL");
        finish();
    }

    /**
     * 校验输入
     */
    boolean validateInput() {
        String phone = phoneEdit.getText().toString();
        String nickName = nickNameEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String authCode = authCodeEdit.getText().toString();
        if (phone != null) {
            phone = phone.trim();
        }
        if (nickName != null) {
            nickName = nickName.trim();
        }

        // Checks run in a fixed order: phone, auth code, nickname, password. The first failure
        // shows its toast and returns false, so only one message appears at a time. Phone and
        // nickname were trimmed, so a phone of only spaces counts as empty. The auth code and
        // password are checked untrimmed, so an auth code of " " passes.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.oc_register_phone_error_toast));
            return false;
        } else if (TextUtils.isEmpty(authCode)) {
            showToast("验证码不能为空");
            return false;
        } else if (!InputValidator.isValidNickName(nickName)) {
            showToast(getString(R.string.oc_register_nick_name_error_toast));
            return false;
        } else if (!InputValidator.isValidPassword(pwd)) {
            showToast(getString(R.string.oc_register_password_error_toast));
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    final void submit() {
        // Goes straight to doRegister without calling validateInput, so any input check has to
        // happen before submit is called.
        doRegister();
    }

    private void doRegister() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.showLoading(getResources().getString(R.string.oc_register_ing));
        LogUtil.debug("ibg_ver:" + ibgVersion);
        // Only the MD5 digest of the password enters the request. Phone and nickname are trimmed
        // as in validateInput, while the auth code and invite code are sent as typed. The session
        // values come from the string stored under the uid key and from getIntKey, with 0 as the
        // default.
        String pwd = Md5Util.md5(pwdEdit.getText().toString());
        UserSession session = UserSession.getInstance();
        RegisterJniApi registerParams = new RegisterJniApi(phoneEdit.getText().toString().trim(), pwd, nickNameEdit.getText().toString().trim(), UserSession.getInstance().getUid(), deviceId, deviceModel, deviceBrand, osVersion, sourceMark, "" + ibgVersion, appVersionName, appVersionCode, screenWidth, screenHeight, authCodeEdit.getText().toString(), countryCode, null, session.getString(session.getUid()), session.getInt(session.getIntKey(), 0), inviteCodeEdit.getText().toString());
        Gson gson = new Gson();
        String jsonData = gson.toJson(registerParams);
        SMSCodeJni jni = new SMSCodeJni();
        String data = jni.getRequestParams(this, jsonData);
        // The network call runs on the io scheduler and the subscriber on the Android main thread.
        // RegisterSubscriber receives the dialog shown above and the same UserSession instance.
        ApiClient.getApi().register(data).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RegisterSubscriber(this, loadingDialog, session));
    }
}

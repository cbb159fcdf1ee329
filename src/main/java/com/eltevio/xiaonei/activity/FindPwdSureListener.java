/*
 * Confirm button on the find-password screen. It reads phone, code and new password, checks them
 * in a fixed order, and passes them to submitFindPwd with the password hashed.
 */
package com.eltevio.xiaonei.activity;

import android.text.TextUtils;
import android.view.View;

import selnotia.util.Md5Util;

/**
 * 找回密码“确定”：校验输入后提交；新密码与登录时一样以 MD5 发送
 */
class FindPwdSureListener implements View.OnClickListener {

    final FindPwdActivity activity;

    FindPwdSureListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tel = activity.phoneEdit.getText().toString().trim();
        String code = activity.authCodeEdit.getText().toString().trim();
        // Unlike phone and code, the password is not trimmed, so spaces count toward both its
        // length and its hash.
        String pwd = activity.pwdEdit.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            activity.showToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            activity.showToast("验证码不能为空");
        } else if (pwd.length() < 6) {
            activity.showToast("密码不能少于6位");
        } else {
            activity.submitFindPwd(tel, code, Md5Util.md5(pwd));
        }
    }
}

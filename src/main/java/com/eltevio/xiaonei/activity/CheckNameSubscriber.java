/*
 * Handles a user-name availability reply for the admin registration screen. It clears the
 * activity's checking flag, and records availability only if the name field still holds the name
 * that was checked.
 */
package com.eltevio.xiaonei.activity;

import com.eltevio.dgc.entity.api.ResultApi;

import rx.Subscriber;

/**
 * 用户名检查的结果：记下是否可用，已被使用时提示；检查期间用户名又改了就再查改后的
 */
class CheckNameSubscriber extends Subscriber<ResultApi> {

    final RegisterAdminActivity activity;
    final String name;

    CheckNameSubscriber(RegisterAdminActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.isChecking = false;
        activity.nameAvailable = false;
        activity.showToast("用户名检查失败，请检查网络");
    }

    @Override
    public void onNext(ResultApi result) {
        activity.isChecking = false;
        String now = activity.nickNameEdit.getText().toString().trim();
        // A stale reply is dropped and a check starts for the current text. For example, a reply
        // for "ab" while the field reads "abc" rechecks "abc"; a field left blank starts no new
        // check.
        if (!now.equals(name)) {
            if (!now.isEmpty()) {
                activity.isChecking = true;
                activity.checkUserName(now);
            }
            return;
        }
        activity.nameAvailable = result.isRet();
        if (!result.isRet()) {
            activity.showToast("该用户名已经被使用了");
        }
    }
}

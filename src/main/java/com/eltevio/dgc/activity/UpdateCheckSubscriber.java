/*
 * Handles the result of the update check on the community info page, and every outcome first
 * dismisses the loading dialog. A null or refused response shows a toast. Otherwise the server's
 * version_code is compared with the installed versionCode. Only a higher server version is saved
 * to UserSession and makes the "update now" button visible and clickable. That button's listener
 * reads the saved values back.
 */
package com.eltevio.dgc.activity;

import android.content.pm.PackageManager;
import android.view.View;

import com.eltevio.dgc.entity.api.AppInfoData;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;

/**
 * 检查更新结果：有新版本时记下版本号与更新说明并显示“立即更新”，否则提示已是最新版本
 */
class UpdateCheckSubscriber extends Subscriber<AppInfoData> {

    final CommunityInfoActivity activity;

    UpdateCheckSubscriber(CommunityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showToast("检测更新失败，请稍后重试");
    }

    @Override
    public void onNext(AppInfoData result) {
        activity.loadingDialog.dismiss();
        if (result == null || !result.isRet()) {
            // Both null and refused responses reach this line, so result is null-checked again.
            // For example, a refused response whose msg is null shows the fallback text.
            activity.showToast(result != null && result.msg != null ? result.msg : "检测更新失败");
            return;
        }
        int currentVersion = 0;
        try {
            currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Treated as version 0, so any published version counts as newer.
        }
        // The comparison is strict, so equal codes, such as 12 against 12, count as up to date.
        if (result.version_code > currentVersion) {
            // UpdateNowClickListener reads both keys back.
            UserSession.getInstance().setString("last_version", "" + result.version_code);
            UserSession.getInstance().setString("update_info", result.update_info);
            activity.updateNowText.setVisibility(View.VISIBLE);
            activity.updateNowText.setClickable(true);
        } else {
            activity.showToast("已是最新版本");
        }
    }
}

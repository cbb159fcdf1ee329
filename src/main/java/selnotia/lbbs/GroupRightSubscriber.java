/*
 * Receives the current user's group rights before the more menu opens. On success it stores
 * user_power and managed_kind_ids in UserSession, then closes the loading dialog and shows the
 * menu. On error nothing is stored, so showMoreMenu uses whatever rights were saved earlier.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.ManageApi;
import com.eltevio.dgc.util.session.UserSession;

import rx.Subscriber;

/**
 * 用户权限请求结束后保存权限并打开更多菜单；请求失败也打开，菜单按已保存的权限显示
 */
class GroupRightSubscriber extends Subscriber<ManageApi> {

    final LbbsPostViewActivity activity;

    GroupRightSubscriber(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.showMoreMenu();
    }

    @Override
    public void onNext(ManageApi result) {
        // Stored before showMoreMenu runs so the menu already sees the new rights.
        UserSession.getInstance().setInt(UserSession.KEY_USER_POWER, result.user_power);
        UserSession.getInstance().setString(UserSession.KEY_MANAGED_KIND_IDS, result.managed_kind_ids);
        activity.loadingDialog.dismiss();
        activity.showMoreMenu();
    }
}

package selnotia.lbbs;

import rx.Subscriber;

/**
 * 用户权限请求结束后打开更多菜单；请求失败也打开，菜单按已保存的权限显示
 */
class GroupRightSubscriber extends Subscriber<Object> {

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
    public void onNext(Object result) {
        activity.loadingDialog.dismiss();
        activity.showMoreMenu();
    }
}

/*
 * The title bar more button does not open the menu itself: requestGroupRight fetches the user's
 * rights first, and the menu opens when that request ends.
 */
package selnotia.lbbs;

import android.view.View;

/**
 * 标题栏“更多”：先取用户权限，再打开更多菜单
 */
class PostMoreClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    PostMoreClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestGroupRight();
    }
}

/*
 * A tap on the reply list footer goes straight to the activity's reloadFromFooter; this class
 * holds no state.
 */
package selnotia.lbbs;

import android.view.View;

/**
 * 回复列表底部：点击重新加载
 */
class FooterClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    FooterClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadFromFooter();
    }
}

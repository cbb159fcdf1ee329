/*
 * Click handler for the post's channel name; onClick is empty, so a tap has no effect.
 */
package selnotia.lbbs;

import android.view.View;

/**
 * 帖子所在频道名：应用里没有频道页，点击不做跳转
 */
class ChannelNameClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    ChannelNameClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

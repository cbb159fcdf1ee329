/*
 * Item click handler for the reply list that ignores which row was tapped and always opens the
 * comment input.
 */
package selnotia.lbbs;

import android.view.View;
import android.widget.AdapterView;

/**
 * “暂无回复”行：点击打开评论输入
 */
class EmptyReplyItemClickListener implements AdapterView.OnItemClickListener {

    final LbbsPostViewActivity activity;

    EmptyReplyItemClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showCommentInput();
    }
}

/*
 * Opens the post author's personal page, passing the author's uid, user name and tx_id as extras.
 */
package selnotia.lbbs;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.personal.PersonalActivity;

/**
 * 帖子作者信息：打开作者的个人主页
 */
class UserInfoClickListener implements View.OnClickListener {

    final LbbsPostViewActivity activity;

    UserInfoClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the details load or without an author uid the tap does nothing.
        if (activity.postDetails == null || activity.postDetails.getUid() == null) {
            return;
        }
        Intent intent = new Intent(activity, PersonalActivity.class);
        intent.putExtra("user_id", activity.postDetails.getUid());
        intent.putExtra("name", activity.postDetails.getUser_name());
        intent.putExtra("tx_id", activity.postDetails.getTx_id());
        activity.startActivity(intent);
    }
}

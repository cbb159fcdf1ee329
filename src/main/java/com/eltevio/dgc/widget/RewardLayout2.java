/*
 * Shows a reward button and the list of users who rewarded a post. loadRewards stores the post id
 * and fetches the rewarders through the API, then writes the count and the names joined by "、"
 * into the list line. setPreClickData supplies the post object sent to the reward screen. A tap
 * starts that screen for result with request code 68, but only after both calls and only when the
 * view sits in an Activity.
 */
package com.eltevio.dgc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.entity.api.MemberTab;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.pay.RewardTopicActivity2;
import com.waychel.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import selnotia.coupon.R;

/**
 * Reward button under a post: opens the reward screen for the post (request 68); above it, who has rewarded the post.
 */
public class RewardLayout2 extends LinearLayout implements View.OnClickListener {
    private PostsDetailsApi post;
    private String postId;

    public RewardLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_reward_layout, this, true);
        findViewById(R.id.tv_reward_btn).setOnClickListener(this);
    }

    /** The post a tap rewards. */
    public void setPreClickData(PostsDetailsApi post) {
        this.post = post;
    }

    /** Makes the button reward the post with this id (a tap before it does nothing) and shows the rewards paid for it. */
    public void loadRewards(String postId) {
        this.postId = postId;
        // Each call starts its own request, and errors are only logged, which leaves the list line
        // as it was.
        ApiClient.getService().getPostRewards(postId).compose(SchedulerUtil.applySchedulers()).subscribe(result -> {
            List<String> names = new ArrayList<>();
            // An empty list still writes the text, with a count of 0 and no names.
            for (MemberTab.UserListBean user : result.getList()) {
                names.add(user.user_name);
            }
            ((TextView) findViewById(R.id.tv_reward_list)).setText(names.size() + "人赞赏：" + TextUtils.join("、", names));
        }, error -> LogUtil.error(error.getMessage(), error));
    }

    @Override
    public void onClick(View v) {
        // The context may be a wrapper rather than an Activity, in which case the tap is ignored
        // just like a tap before setup.
        if (post == null || postId == null || !(getContext() instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(getContext(), RewardTopicActivity2.class);
        // The post goes under the key "57", so PostsDetailsApi must be Serializable or Parcelable
        // for this putExtra to compile.
        intent.putExtra("57", post);
        ((Activity) getContext()).startActivityForResult(intent, 68);
    }
}

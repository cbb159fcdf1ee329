/*
 * Tests the post list adapters on rows built from two posts parsed from JSON: one full, one with
 * only post_id, subject and simple. CirclePostsAdapter and FullContentPostsAdapter are checked
 * through the same PostViewHolder, and PostsAdapter only for its title. Tapping a row starts
 * LbbsPostViewActivity, which loads post 50 from the fake server.
 */
package com.eltevio.xiaonei.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.*;

import com.eltevio.dgc.adapter.PostsAdapter;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import selnotia.coupon.R;
import selnotia.lbbs.LbbsPostViewActivity;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class CirclePostsAdapterTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void rowsShowThePostsAndATapOpensThePost() throws Exception {
        // The server copy of post 50 is what the opened post screen loads; the list rows use only
        // the JSON below.
        server.state().posts.put("50", record("post_id", "50", "uid", "1", "subject", "春游", "content", "周六去爬山",
                "post_view", "text", "read_num", "1", "pm", -1));
        List<PostsSimpleInfo> posts = Arrays.asList(new Gson().fromJson("[{post_id:'50',kind_id:'3',subject:'春游',simple:'周六去爬山',"
                + "post_flag:2,img_list:['900'],reply_num:2,subr_num:1},{post_id:'51',subject:'秋游',simple:'看枫叶'}]", PostsSimpleInfo[].class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        View row = null;
        // Both adapters use CirclePostsAdapter's holder; row keeps the last adapter's first row
        // for the tap below.
        for (CirclePostsAdapter adapter : Arrays.asList(new CirclePostsAdapter(host), new FullContentPostsAdapter(host))) {
            adapter.setData(posts);
            row = adapter.getView(0, null, parent);
            CirclePostsAdapter.PostViewHolder first = (CirclePostsAdapter.PostViewHolder) row.getTag();
            CirclePostsAdapter.PostViewHolder second = (CirclePostsAdapter.PostViewHolder) adapter.getView(1, null, parent).getTag();
            // The count 3 matches reply_num 2 plus subr_num 1, and the first post, with post_flag
            // 2, shows the 精 label.
            assertEquals("春游 精 3 秋游", first.titleText.getText() + " " + first.flagLayout.getText() + " "
                    + first.commentCountText.getText() + " " + second.titleText.getText());
            // The flagged first post and the unflagged second colour their flag text differently.
            assertNotEquals(first.flagLayout.getCurrentTextColor(), second.flagLayout.getCurrentTextColor());
            // Only the full-content list keeps the text beside the pictures.
            assertEquals(adapter instanceof FullContentPostsAdapter ? View.VISIBLE : View.GONE, first.contentText.getVisibility());
        }
        PostsAdapter plain = new PostsAdapter(host);
        plain.setData(posts);
        assertEquals("春游", ((TextView) plain.getView(0, null, parent).findViewById(R.id.common_posts_title)).getText().toString());

        // The tap starts the post screen from the host, and that intent is then built into a real
        // activity.
        row.performClick();
        LbbsPostViewActivity post = Robolectric.buildActivity(LbbsPostViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> "周六去爬山".equals(post.postDetails.getContent()));
    }
}

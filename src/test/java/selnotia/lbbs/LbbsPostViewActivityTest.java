package selnotia.lbbs;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.session.UserSession;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class LbbsPostViewActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** A post by uid 1 with the given number of replies; user 2 ("读者", power) is logged in. */
    Map<String, Object> post(int replies, int flag, int power) {
        server.state().users.put("1", record("uid", "1", "user_name", "作者", "tx_id", "0"));
        server.state().users.put("2", record("uid", "2", "user_name", "读者", "tx_id", "0", "user_power", power));
        Map<String, Object> post = record("post_id", "50", "uid", "1", "user_name", "作者", "kind_id", "3", "kind", "闲聊",
                "subject", "春游", "content", "周六去爬山", "post_view", "text", "read_num", "9", "flag", flag, "pm", -1);
        server.state().posts.put("50", post);
        List<Map<String, Object>> list = new ArrayList<>();
        post.put("replies", list);
        for (int i = 0; i < replies; i++) {
            list.add(record("reply_id", "r" + i, "uid", "1", "user_name", "作者", "content", "回复" + i));
        }
        UserSession session = UserSession.getInstance();
        session.setString(UserSession.KEY_UID, "2");
        session.setSessionId("s2");
        session.setPhone("13800000002");
        session.setInt(UserSession.KEY_USER_POWER, power);
        return post;
    }

    LbbsPostViewActivity open() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("page", "simpleInfo_page");
        intent.putExtra("simpleInfo", new Gson().fromJson("{\"post_id\":\"50\",\"kind_id\":\"3\"}", PostsSimpleInfo.class));
        intent.putExtra("kind_id", "3");
        LbbsPostViewActivity activity = Robolectric.buildActivity(LbbsPostViewActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.replyList != null && !activity.replyLoading);
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsThePostPagesItsRepliesAndSendsAComment() throws Exception {
        Map<String, Object> post = post(12, 0, -1);
        LbbsPostViewActivity activity = open();
        assertEquals("春游", activity.subjectView.getText().toString());
        assertEquals(10, activity.replyList.size());
        activity.loadMoreReplies();
        ServerRule.waitFor(() -> activity.replyList.size() == 12 && !activity.replyLoading);
        assertEquals("回复11", activity.replyList.get(11).content);

        activity.findViewById(R.id.tv_comment).performClick();
        ((EditText) activity.findViewById(R.id.et_comment_content)).setText("我也去");
        activity.findViewById(R.id.tv_comment_send).performClick();
        ServerRule.waitFor(() -> activity.canPost && activity.replyList.size() == 13);
        assertEquals("我也去", activity.replyList.get(12).content);
        assertEquals("我也去", ((List<Map<String, Object>>) post.get("replies")).get(12).get("content"));
    }
}

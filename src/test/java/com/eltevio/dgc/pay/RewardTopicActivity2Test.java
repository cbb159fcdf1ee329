package com.eltevio.dgc.pay;

import android.content.Intent;
import android.widget.EditText;

import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.entity.api.UnifiedOrderInfoApi;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selnotia.coupon.R;
import selnotia.lbbs.LbbsPostViewActivity;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class RewardTopicActivity2Test {

    @Rule
    public ServerRule server = new ServerRule();

    RewardTopicActivity2 openFromThePost() throws Exception {
        server.state().users.put("1", record("uid", "1", "user_name", "作者", "tx_id", "0"));
        server.state().posts.put("50", record("post_id", "50", "uid", "1", "user_name", "作者", "tx_id", "0",
                "subject", "春游", "content", "周六去爬山", "post_view", "text", "read_num", "9", "pm", -1));
        UserSession session = UserSession.getInstance();
        session.setString(UserSession.KEY_UID, "2");
        session.setSessionId("s2");
        session.setPhone("13800000002");
        LbbsPostViewActivity post = Robolectric.buildActivity(LbbsPostViewActivity.class,
                new Intent().putExtra("post_id", "50")).setup().get();
        ServerRule.waitFor(() -> post.postDetails.getSubject() != null);
        post.findViewById(R.id.iv_reward).performClick();
        return Robolectric.buildActivity(RewardTopicActivity2.class, shadowOf(post).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRewardOfTwoTensOpensThePaymentPage() throws Exception {
        RewardTopicActivity2 reward = openFromThePost();
        reward.findViewById(R.id.iv_reward_ten).performClick();
        reward.findViewById(R.id.tv_add_num).performClick();
        assertEquals("赞赏20元", reward.surePayView.getText().toString());
        reward.surePayView.performClick();
        Intent pay = shadowOf(reward).getNextStartedActivity();
        assertEquals(PayDetailPageActivity.class.getName(), pay.getComponent().getClassName());
        UnifiedOrderInfoApi order = pay.getParcelableExtra("current_trade_inof");
        assertEquals("4 50 2 2", order.trade_type + " " + order.post_id + " " + order.amount + " " + order.type);
    }

    @Test
    public void anAmountMustBeAPositiveIntegerWithinRange() throws Exception {
        RewardTopicActivity2 reward = openFromThePost();
        EditText amount = (EditText) reward.findViewById(R.id.tv_num);
        String[][] cases = {{"", "请输入金额~"}, {"0", "金额出错"}, {"12345678901", "请输入金额~"}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            reward.surePayView.performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(reward.isFinishing());
    }
}

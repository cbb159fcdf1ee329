/*
 * Robolectric tests for PayDetailPageActivity, the checkout screen, reached the way the reward
 * screen opens it, against ServerRule's fake server. login stores a user with a wallet balance and
 * a pay password and logs that user in. checkout orders 3 ten-yuan gifts on a post and opens the
 * checkout from the reward screen's intent. pay chooses a payment row and taps pay, and
 * payByWallet adds the password dialog. The tests then check the server's user record: balance,
 * orders and state, for wallet, Alipay and WeChat payments and for an unknown buyer. Several
 * static helpers are public or package-level for use by other tests.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevio.dgc.activity.wallet.NewPaySuccessActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.UnifiedOrderApi;
import com.eltevio.dgc.pay.RewardTopicActivity2;
import com.eltevio.dgc.widget.AuthPhoneDialog;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import selnotia.coupon.R;
import selnotia.lbbs.LbbsPostViewActivity;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class PayDetailPageActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** A user of community 7 with a wallet, logged in on the login screen. */
    public static Map<String, Object> login(ServerRule server, String uid, double balance) throws Exception {
        // The pay password 123456 and the balance are what the wallet payments below are checked
        // against.
        Map<String, Object> user = record("uid", uid, "user_name", "张三", "app_kind", "7", "tx_id", "88", "balance", balance, "pay_pwd", "123456");
        server.state().users.put(uid, user);
        CommunityFixture.login(server, uid);
        return user;
    }

    /** Taps a row of the pay method list (0 Alipay, 1 WeChat, 2 wallet), then the pay button. */
    static void pay(Activity page, int row) {
        ListView list = (ListView) page.findViewById(R.id.pay_inner_list_view);
        // getView with no recycled view builds a fresh row from the adapter, and its choice area
        // is clicked to pick that method.
        list.getAdapter().getView(row, null, list).findViewById(R.id.choice_bg_rl).performClick();
        page.findViewById(R.id.arrival_pay_ll).performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The reward screen's order for 3 gifts of 10 yuan, opened as that screen opens it. */
    static PayDetailPageActivity checkout() throws Exception {
        // The post's author is uid 1002, so the reward goes to another user than the logged-in
        // buyer 1001. The post is passed under the extra key "57".
        PostsDetailsApi post = new Gson().fromJson("{\"post_id\":\"9\",\"uid\":\"1002\",\"user_name\":\"李四\"}", PostsDetailsApi.class);
        RewardTopicActivity2 reward = Robolectric.buildActivity(RewardTopicActivity2.class,
                new Intent().putExtra("57", post)).setup().get();
        // The ten-yuan gift times a count of 3 gives the ￥30.0 that the checkout shows.
        reward.findViewById(R.id.iv_reward_ten).performClick();
        ((EditText) reward.findViewById(R.id.tv_num)).setText("3");
        reward.findViewById(R.id.tv_sure_pay).performClick();
        Intent next = shadowOf(reward).getNextStartedActivity();
        PayDetailPageActivity page = Robolectric.buildActivity(PayDetailPageActivity.class, next).setup().get();
        // Either the order arrives, or a toast reports why it did not; the unknown-buyer test
        // relies on the second case.
        ServerRule.waitFor(() -> page.order != null || toast() != null);
        return page;
    }

    public static void payByWallet(PayDetailPageActivity page, String password) throws Exception {
        pay(page, 2);
        // Idling runs the pending fragment transaction, so the password dialog can be found by its
        // tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AuthPhoneDialog dialog = (AuthPhoneDialog) page.getSupportFragmentManager().findFragmentByTag("verification_pwd");
        ((EditText) dialog.getView().findViewById(R.id.et_password)).setText(password);
        dialog.getView().findViewById(R.id.dialog_confirm).performClick();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> order(Map<String, Object> user) {
        // Only the user's first order is read; each test places one.
        return ((List<Map<String, Object>>) user.get("orders")).get(0);
    }

    @Test
    public void rewardIsPaidFromTheWalletWithThePayPassword() throws Exception {
        Map<String, Object> user = login(server, "1001", 50);
        PayDetailPageActivity page = checkout();
        assertEquals("赞赏", page.tradeNameView.getText().toString());
        assertEquals("￥30.0", page.tradeAmountView.getText().toString());
        payByWallet(page, "123456");
        ServerRule.waitFor(page::isFinishing);
        Intent success = shadowOf(page).getNextStartedActivity();
        assertEquals(NewPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(order(user).get("order_sn"), ((UnifiedOrderApi) success.getParcelableExtra("pay_order_info")).order_sn);
        // 50 minus 30 leaves 20.0, and order state 1 marks it paid.
        assertEquals(20.0, user.get("balance"));
        assertEquals(1, order(user).get("state"));
        // The post screen shows who has rewarded the post.
        LbbsPostViewActivity post = Robolectric.buildActivity(LbbsPostViewActivity.class, new Intent().putExtra("post_id", "9")).setup().get();
        // The post screen loads its reward list from the same server and names the buyer 张三 from
        // login.
        ServerRule.waitFor(() -> "1人赞赏：张三".equals(VipPageActivityTest.text(post, R.id.tv_reward_list)));
    }

    @Test
    public void walletRefusesAWrongPasswordAndTooLittleBalance() throws Exception {
        Map<String, Object> user = login(server, "1001", 10);
        PayDetailPageActivity page = checkout();
        // The wrong password is refused first. The right one is then refused for funds, since 10
        // is less than 30.
        payByWallet(page, "654321");
        ServerRule.waitFor(() -> "支付密码错误".equals(toast()));
        payByWallet(page, "123456");
        ServerRule.waitFor(() -> "余额不足".equals(toast()));
        // Neither attempt touched the balance, and the order stays at state 0.
        assertEquals(10.0, user.get("balance"));
        assertEquals(0, order(user).get("state"));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        login(server, "1001", 0);
        PayDetailPageActivity page = checkout();
        pay(page, 0);
        // The fake server reports the Alipay order as unpaid, so the failure toast appears and the
        // checkout stays open.
        ServerRule.waitFor(() -> "支付失败!!! ".equals(toast()));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void wechatOpensTheH5PayPageWhichFindsTheOrderUnpaidOnReturn() throws Exception {
        Map<String, Object> user = login(server, "1001", 0);
        PayDetailPageActivity page = checkout();
        pay(page, 1);
        ServerRule.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ActivityController<WechatPayH5Activity> h5 = Robolectric.buildActivity(WechatPayH5Activity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        // The H5 page loads from the server_host authority, and its mweb_url parameter names this
        // order's order_sn as out_trade_no.
        Uri loaded = Uri.parse(shadowOf((WebView) h5.get().findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(Uri.parse(page.getString(R.string.server_host)).getAuthority(), loaded.getAuthority());
        assertTrue(loaded.getQueryParameter("mweb_url").contains("out_trade_no=" + order(user).get("order_sn")));
        // Leaving and coming back through the lifecycle makes the H5 screen check the order; since
        // it is unpaid, the screen finishes with the failure toast.
        h5.pause().stop().restart().start().resume();
        ServerRule.waitFor(h5.get()::isFinishing);
        assertEquals("支付失败", toast());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void anOrderForAnUnknownBuyerIsRefusedAndCannotBePaid() throws Exception {
        login(server, "1001", 0);
        // The session still holds uid 1001, but the server no longer knows that user, so the order
        // is refused with the please-log-in toast.
        server.state().users.clear();
        PayDetailPageActivity page = checkout();
        assertEquals("请先登录", toast());
        pay(page, 0);
        // The refused order leaves the checkout without a price, so tapping pay gives the
        // price-error toast.
        assertEquals("价格信息异常！！！", toast());
    }
}

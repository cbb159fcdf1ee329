/*
 * Exercises VIP purchase against a server state in which community "7" charges a vip_money of 30.
 * The PayDetailPageActivityTest helpers handle logging in, paying, reading orders and reading
 * toasts. The second argument to pay picks the method: 0 goes through PayTask, 1 opens
 * PayWeChatConfirmationActivity for a result, and 2 debits the wallet balance. One test goes from
 * the VIP page to the pay page and back again. The others open the pay page directly with a chosen
 * amount. The PayTask paid flag is static, so it is reset after every test to keep one test's
 * payment from reaching the next.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static com.eltevio.dgc.activity.PayDetailPageActivityTest.pay;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.login;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.order;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class VipPageActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void vipPrice() {
        // Runs before every test so the VIP page and the order request both find the community's
        // price of 30.
        server.state().communities.put("7", record("app_kind", "7", "app_name", "读书会", "vip_money", "30"));
    }

    @After
    public void unpaid() {
        // PayTask.setPaidForTest is global state. Clearing it keeps the next test starting from
        // unpaid answers.
        PayTask.setPaidForTest(false);
    }

    /**
     * Shared with WrapRedPacketActivityTest. The cast fails if the id is not a TextView, and a
     * missing view gives a NullPointerException.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Skips the VIP page by passing the amount straight in as the "data" extra, so a test can pay
     * a price that differs from the community's.
     */
    private VipPayPageActivity payPage(int amount) {
        return Robolectric.buildActivity(VipPayPageActivity.class, new Intent().putExtra("data", amount)).setup().get();
    }

    @Test
    public void vipBoughtFromTheWalletTurnsTheVipPageIntoTheDetails() throws Exception {
        Map<String, Object> user = login(server, "1001", 50);
        VipPageActivity vipPage = Robolectric.buildActivity(VipPageActivity.class).setup().get();
        // The price arrives from the server asynchronously, so the test polls until the view
        // exists and shows 30.
        ServerRule.waitFor(() -> vipPage.findViewById(R.id.tv_vip_price) != null && text(vipPage, R.id.tv_vip_price).contains("30"));
        assertEquals("开通会员", text(vipPage, R.id.tv_title));
        vipPage.findViewById(R.id.tv_open_vip).performClick();
        // Building the pay page from the intent the VIP page started gives it exactly the extras
        // the VIP page sends.
        VipPayPageActivity payPage = Robolectric.buildActivity(VipPayPageActivity.class,
                shadowOf(vipPage).getNextStartedActivity()).setup().get();
        assertEquals("30元", text(payPage, R.id.tv_orderPay));
        pay(payPage, 2);
        ServerRule.waitFor(payPage::isFinishing);
        // The wallet payment takes the 30 price from a balance of 50, leaving 20.0, stored as a
        // double.
        assertEquals(20.0, user.get("balance"));
        assertEquals(1, user.get("vip_level"));
        // A fresh VIP page has to switch its title to the details version once the server reports
        // a level above zero.
        VipPageActivity after = Robolectric.buildActivity(VipPageActivity.class).setup().get();
        ServerRule.waitFor(() -> "会员详情".equals(text(after, R.id.tv_title)));
        assertEquals("您已是会员，会员等级：1", text(after, R.id.tv_vip_level));
        // Another account logging in on the device has its own level.
        server.state().users.put("1002", record("uid", "1002", "app_kind", "7"));
        CommunityFixture.login(server, "1002");
        // The session's level belongs to the newly logged-in account, so it reads 0 instead of
        // carrying over the 1 bought above.
        assertEquals(0, UserSession.getInstance().getArrivalVipLevel());
    }

    @Test
    public void alipayAndWechatAnswerUnpaidUnlessTheStandInPays() throws Exception {
        Map<String, Object> user = login(server, "1001", 0);
        VipPayPageActivity payPage = payPage(30);
        pay(payPage, 0);
        ServerRule.waitFor(() -> "支付失败!!! ".equals(toast()));
        // The failed PayTask attempt still leaves an order on the server with pay_money 30.0 and
        // state 0.
        assertEquals("30.0 0", order(user).get("pay_money") + " " + order(user).get("state"));
        pay(payPage, 1);
        ServerRule.waitFor(() -> shadowOf(payPage).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult wechat = shadowOf(payPage).getNextStartedActivityForResult();
        assertEquals(PayWeChatConfirmationActivity.class.getName(), wechat.intent.getComponent().getClassName());
        // A cancelled WeChat confirmation neither closes the pay page nor grants a level.
        shadowOf(payPage).receiveResult(wechat.intent, Activity.RESULT_CANCELED, null);
        assertFalse(payPage.isFinishing());
        assertEquals(0, UserSession.getInstance().getArrivalVipLevel());
        // With the paid flag set, the same method 0 now succeeds. It finishes the page, shows the
        // success toast and sets the session level to 1.
        PayTask.setPaidForTest(true);
        pay(payPage, 0);
        ServerRule.waitFor(payPage::isFinishing);
        assertEquals("支付成功!", toast());
        assertEquals(1, UserSession.getInstance().getArrivalVipLevel());
    }

    @Test
    public void tooLittleBalanceOrAWrongPriceIsRefused() throws Exception {
        Map<String, Object> user = login(server, "1001", 10);
        // The amount 1 does not match the community's price of 30. The PayTask path then fails to
        // get payment info and creates no orders list.
        VipPayPageActivity payPage = payPage(1);
        pay(payPage, 0);
        ServerRule.waitFor(() -> "获取支付宝信息失败".equals(toast()));
        assertNull(user.get("orders"));
        // The wallet path with a balance of 10 is refused. The balance stays 10.0, no vip_level is
        // written, and the page stays open.
        pay(payPage, 2);
        ServerRule.waitFor(() -> "余额不足".equals(toast()));
        assertEquals(10.0, user.get("balance"));
        assertNull(user.get("vip_level"));
        assertFalse(payPage.isFinishing());
    }
}

/*
 * One Robolectric test follows a booking through to the paid page. It seeds a service post
 * (k_status 256, price 30) by uid 1002 and logs in buyer 1001, then starts the payment page from
 * the post screen and pays from the wallet. It then checks the order and balance that the server
 * recorded, and finally that PayDateSuccessActivity, started from the post screen, shows the order
 * number. The login, wallet-payment and text helpers come from PayDetailPageActivityTest and
 * VipPageActivityTest.
 */
package selnotia.lbbs;

import android.content.Intent;

import com.eltevio.dgc.activity.PayDetailPageActivity;
import com.eltevio.dgc.channel.date.PayDateSuccessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.dgc.activity.PayDetailPageActivityTest.login;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.payByWallet;
import static com.eltevio.dgc.activity.VipPageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class PayDateSuccessActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void aBookingPaidFromTheWalletOpensTheBookingPaidPage() throws Exception {
        // k_status 256 makes tv_start_date book the service directly, and pay_value 30 is the
        // amount that the payment page and the order use.
        server.state().posts.put("50", record("post_id", "50", "uid", "1002", "subject", "上门理发", "post_view", "text",
                "pm", -1, "k_status", 256, "pay_value", "30"));
        // The returned map is the live server record for user 1001, and its orders and balance are
        // read at the end; the 20.0 checked there equals this 50 less the price of 30.
        Map<String, Object> user = login(server, "1001", 50);
        // The intent has no "page" extra, only post_id, and the test waits for the loaded post
        // details rather than for the reply list.
        LbbsPostViewActivity post = Robolectric.buildActivity(LbbsPostViewActivity.class, new Intent().putExtra("post_id", "50")).setup().get();
        ServerRule.waitFor(() -> post.postDetails.getK_status() == 256);
        post.findViewById(R.id.tv_start_date).performClick();
        PayDetailPageActivity page = Robolectric.buildActivity(PayDetailPageActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        // The amount appears only after the payment page has loaded the order, so it is waited for
        // before paying.
        ServerRule.waitFor(() -> "￥30.0".equals(text(page, R.id.tv_trade_amount_money)));
        payByWallet(page, "123456");
        ServerRule.waitFor(page::isFinishing);
        // This is the first order in the buyer's list.
        Map<String, Object> order = ((List<Map<String, Object>>) user.get("orders")).get(0);
        assertEquals("6 1 20.0", order.get("trade_type") + " " + order.get("state") + " " + user.get("balance"));
        // The paid page is started from the post screen, not from the payment page that has just
        // finished.
        Intent paid = shadowOf(post).getNextStartedActivity();
        assertEquals(PayDateSuccessActivity.class.getName(), paid.getComponent().getClassName());
        PayDateSuccessActivity shown = Robolectric.buildActivity(PayDateSuccessActivity.class, paid).setup().get();
        assertEquals("订单号：" + order.get("order_sn"), text(shown, R.id.tv_order_sn));
    }
}

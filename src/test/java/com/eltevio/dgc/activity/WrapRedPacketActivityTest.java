/*
 * Tests sending a red packet from user 1001 to user 1002 and then showing it opened. The wrap
 * helper opens a fresh send screen aimed at "1002", fills in the amount and description, and taps
 * send. The first test checks how much moves between the two balances, what packet record is
 * stored on the sender, and what TearRedPacketActivity shows for that record. The second test
 * checks that an empty amount and an amount above the balance are both refused without touching
 * the server state.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.widget.EditText;

import com.eltevio.dgc.entity.api.ChatRecord;
import com.google.gson.Gson;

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
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.toast;
import static com.eltevio.dgc.activity.VipPageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class WrapRedPacketActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Each call builds a new activity, so the fields start empty. The click only starts the send,
     * and callers wait for its toast.
     */
    private WrapRedPacketActivity wrap(String amount, String desc) {
        WrapRedPacketActivity wrap = Robolectric.buildActivity(WrapRedPacketActivity.class,
                new Intent().putExtra("target_user_id", "1002")).setup().get();
        ((EditText) wrap.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) wrap.findViewById(R.id.et_desc)).setText(desc);
        wrap.findViewById(R.id.tv_send).performClick();
        return wrap;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRedPacketSentToAUserIsShownOpened() throws Exception {
        Map<String, Object> sender = login(server, "1001", 20);
        Map<String, Object> receiver = record("uid", "1002", "user_name", "李四", "balance", 6.6);
        server.state().users.put("1002", receiver);
        // Worked case: the sender starts at 20 and the receiver at 6.6. The sender ends at 7.66
        // and the receiver at 18.94, so 12.34 moved. The third decimal of 12.345 is dropped, not
        // rounded up to 12.35.
        wrap("12.345", "恭喜发财");
        ServerRule.waitFor(() -> "红包已发出".equals(toast()));
        assertEquals(7.66, sender.get("balance"));
        assertEquals(18.94, receiver.get("balance"));
        Map<String, Object> packet = ((List<Map<String, Object>>) sender.get("red_packets")).get(0);
        assertEquals("1002", packet.get("to_uid"));
        // The tear screen takes a ChatRecord.ListBean under "red_packete_info". Round-tripping the
        // server's map through Gson JSON turns the stored packet into that type.
        ChatRecord.ListBean bean = new Gson().fromJson(new Gson().toJson(packet), ChatRecord.ListBean.class);
        TearRedPacketActivity opened = Robolectric.buildActivity(TearRedPacketActivity.class,
                new Intent().putExtra("red_packete_info", bean).putExtra("send_receiver", 1)).setup().get();
        // The opened screen shows the same two-decimal amount, 12.34, that moved between the
        // balances.
        assertEquals("12.34", text(opened, R.id.tv_red_packet_money));
        assertEquals("恭喜发财", text(opened, R.id.tv_red_packet_desc));
        // The title is built from the sender's user name, which comes from the login fixture,
        // followed by a fixed suffix.
        assertEquals("张三的红包", text(opened, R.id.tv_user_name));
        assertEquals("红包已存入钱包", text(opened, R.id.tv_red_packete_receiver));
    }

    @Test
    public void noAmountOrTooLittleBalanceIsRefused() throws Exception {
        Map<String, Object> sender = login(server, "1001", 5);
        server.state().users.put("1002", record("uid", "1002", "user_name", "李四"));
        // An empty amount is refused with a prompt before anything is sent.
        wrap("", "");
        ServerRule.waitFor(() -> "请输入红包金额".equals(toast()));
        // An amount of 6 against a balance of 5 is refused. Afterwards no red_packets list exists
        // and the balance is still 5.0.
        wrap("6", "");
        ServerRule.waitFor(() -> "余额不足".equals(toast()));
        assertNull(sender.get("red_packets"));
        assertEquals(5.0, sender.get("balance"));
    }
}

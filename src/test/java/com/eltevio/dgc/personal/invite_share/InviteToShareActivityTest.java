/*
 * Covers the invite screen for a community made by CommunityFixture. It loads the invite score and
 * records, shows a QR image, copies the link with the community name, and shares to WeChat through
 * OnekeyShare. A settings popup validates and saves a new score. The popup is found once and
 * reused, so reopening it must refill the same input with the current score. Saving fails with a
 * permission toast once the community's uid no longer matches the logged-in user.
 */
package com.eltevio.dgc.personal.invite_share;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static server.ServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class InviteToShareActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void inviteInfoRecordsScoreLinkAndSharingWork() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        c.put("invite_score", 20);
        c.put("invite_records", Collections.singletonList(record("to_user_name", "小李", "addtime", 1700000000L, "to_integ", 20)));
        InviteToShareActivity a = buildActivity(InviteToShareActivity.class).setup().get();
        // The score loads from the server asynchronously. The label then shows it for both sides
        // of the invite.
        waitFor(() -> a.score == 20);
        assertEquals("你将获得20积分，对方将获得20积分", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(2, a.itemList.size());
        assertNotNull(a.qrCodeImage.getDrawable());
        a.findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite link's host starts with "club" followed by the community's app_kind.
        assertTrue(a.inviteLink.startsWith("http://club" + c.get("app_kind") + "."));
        assertEquals("快来加入“读书会”：" + a.inviteLink, clip.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.tv_wechat).performClick();
        // OnekeyShare.lastPlatform remembers the platform of the last share, which shows that the
        // WeChat button chose Wechat.
        assertEquals(Wechat.NAME, OnekeyShare.lastPlatform.getName());

        a.findViewById(R.id.tv_setting).performClick();
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        EditText input = (EditText) popup.getContentView().findViewById(R.id.et_score);
        assertEquals("20", input.getText().toString());
        // Strings matching \d+ get the 1 to 1000 range message; the rest get the invalid-points
        // message. For example, "" fails \d+ and gets the invalid message. "0" and "1001" are
        // digits outside the range. "99999999999" is also digits, so it gets the range message
        // even though it is larger than any int.
        for (String bad : new String[]{"abc", "", "0", "1001", "99999999999"}) {
            input.setText(bad);
            popup.getContentView().findViewById(R.id.tv_save).performClick();
            assertEquals(bad.matches("\\d+") ? "设置的积分范围在1～1000之间" : "请输入正确的积分", ShadowToast.getTextOfLatestToast());
        }
        input.setText("50");
        popup.getContentView().findViewById(R.id.tv_save).performClick();
        // A valid score is saved to the server asynchronously and reflected in the activity's
        // score field.
        waitFor(() -> a.score == 50);
        assertEquals(50, c.get("invite_score"));
        a.findViewById(R.id.tv_setting).performClick();
        assertEquals("50", input.getText().toString());
        // Giving the community a different uid makes the logged-in user no longer its owner, so
        // the same save is answered with the no-permission toast.
        c.put("uid", "founder");
        popup.getContentView().findViewById(R.id.tv_save).performClick();
        waitFor(() -> "没有设置权限".equals(ShadowToast.getTextOfLatestToast()));
    }
}

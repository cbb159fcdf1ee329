/*
 * Tests sign-up reached from an invite: the landing screen reads an invite command from the
 * clipboard and starts the sign-up screen, and that intent is then built into RegisterActivity2.
 * open seeds inviter 1001 and community 7, fills phone, nickname and password, and requests an SMS
 * code. Each test therefore starts with a code stored on the fake server for the typed phone.
 */
package com.eltevio.xiaonei.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eltevio.dgc.HopeMainActivity;
import com.eltevio.dgc.personal.invite_share.InviteToShareActivity;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.Map;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.xiaonei.activity.LoginActivity2Test.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivity2Test {
    @Rule
    public ServerRule server = new ServerRule();

    // As the landing screen opens it once a copied command (CommunityCommandActivity's lines) named user 1001.
    private RegisterActivity2 open(String phone) throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "138", "app_kind", "7"));
        server.state().communities.put("7", record("app_kind", "7", "uid", "1001", "invite_text", "#读书会#7"));
        HopeMainActivity landing = Robolectric.buildActivity(HopeMainActivity.class).setup().get();
        ((ClipboardManager) landing.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "#读书会#7\n\n"));
        // Advancing the main looper by 300 ms lets the landing screen's delayed main-thread work
        // run before waiting for it to start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ServerRule.waitFor(() -> shadowOf(landing).peekNextStartedActivity() != null);
        RegisterActivity2 a = Robolectric.buildActivity(RegisterActivity2.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_nick_name, "小李");
        type(a, R.id.et_pwd, "abc123");
        click(a, R.id.tv_get_auth_code, "验证码已发送");
        return a;
    }

    @Test
    public void signUpWithTheTextedCodeJoinsTheInvitersCommunity() throws Exception {
        // The phone has spaces around it, yet its code is looked up under "139", so the screen
        // sends the trimmed number.
        RegisterActivity2 a = open(" 139 ");
        // The invite code field is filled with the inviter's uid, taken from the invite.
        assertEquals("1001", ((TextView) a.findViewById(R.id.et_invite_code)).getText().toString());
        type(a, R.id.et_auth_code, server.state().smsCodes.get("139"));
        click(a, R.id.tv_register, "注册成功");
        Map<String, Object> user = server.state().findUser("phone", "139");
        assertEquals("小李", user.get("user_name"));
        // The new user joins the inviter's app_kind 7.
        assertEquals("7", user.get("app_kind"));
        assertEquals(user.get("uid"), UserSession.getInstance().getUid());
        // The inviter's community lists the invite.
        InviteToShareActivity share = Robolectric.buildActivity(InviteToShareActivity.class).setup().get();
        ServerRule.waitFor(() -> ((RecyclerView) share.findViewById(R.id.ry_record)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void anEmptyOrWrongCodeOrATakenPhoneIsRefused() throws Exception {
        RegisterActivity2 a = open("139");
        // With no code typed, the empty-code check is the one that fires.
        click(a, R.id.tv_register, "验证码不能为空");
        // A code is typed before the 17-character password so that the length check for 6 to 16
        // characters is reached, not the empty-code check.
        type(a, R.id.et_auth_code, "1");
        type(a, R.id.et_pwd, "abcdefgh123456789");
        click(a, R.id.tv_register, "密码长度为6到16位");
        type(a, R.id.et_pwd, "abc123");
        click(a, R.id.tv_register, "验证码错误");
        // None of the refused attempts creates the user.
        assertNull(server.state().findUser("phone", "139"));
        type(a, R.id.et_phone, "138");
        // Requesting a code for the seeded inviter's phone is refused.
        click(a, R.id.tv_get_auth_code, "该手机号已注册");
    }
}

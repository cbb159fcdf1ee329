/*
 * Drives CreateCommunityActivity through its two steps: account details, then community names. It
 * uses the type and click helpers from LoginActivity2Test, where click expects a toast. create
 * first taps next with empty fields to see the phone prompt, then fills phone, password and name,
 * moves on, and fills both community names before tapping create. The tests check the stored
 * founder and community, the logged-in session, refusals, and that the password stays out of the
 * network error record.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;

import com.eltevio.dgc.activity.CommunityPageActivity;
import com.eltevio.dgc.netmonitor.NetInfoLoader;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.nio.file.Files;
import java.util.Map;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.xiaonei.activity.LoginActivity2Test.*;
import static org.junit.Assert.*;
import static selnotia.util.Md5Util.md5;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class CreateCommunityActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    // Both steps, as the landing screen's create entry opens the screen.
    private CreateCommunityActivity create(String enName, String toast) throws Exception {
        CreateCommunityActivity a = Robolectric.buildActivity(CreateCommunityActivity.class).setup().get();
        click(a, R.id.tv_next, "请输入手机号");
        type(a, R.id.et_phone, "136");
        type(a, R.id.et_pwd, "found1");
        type(a, R.id.et_name, "老赵");
        // A plain click is used because moving to the second step shows no toast.
        a.findViewById(R.id.tv_next).performClick();
        type(a, R.id.et_ch_name, "读书会");
        type(a, R.id.et_en_name, enName);
        click(a, R.id.tv_create, toast);
        return a;
    }

    @Test
    public void createSendsTheCommunityThenLogsInAsItsFounder() throws Exception {
        create("books", "社群创建成功");
        Map<String, Object> founder = server.state().findUser("phone", "136");
        // The server holds the MD5 of the password, not the typed text.
        assertEquals(md5("found1"), founder.get("pwd"));
        assertEquals("读书会", server.state().communities.get(founder.get("app_kind")).get("app_name"));
        // A successful create also logs in as the founder, so the session id matches the one the
        // server gave that user.
        assertEquals(founder.get("session_id"), UserSession.getInstance().getSessionId());
        // The founder is in the new community and sees its VIP row.
        assertEquals(founder.get("app_kind"), UserSession.getInstance().getAppKind());
        CommunityPageActivity page = Robolectric.buildActivity(CommunityPageActivity.class).setup().get();
        // The VIP row on the community page is expected to be visible for the founder.
        assertEquals(View.VISIBLE, page.findViewById(R.id.community_page_vip).getVisibility());
    }

    @Test
    public void aMissingNameOrATakenPhoneIsRefused() throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "136"));
        // An empty English name is refused first. Fixing it then reaches the server, which refuses
        // the phone already held by user "1001".
        CreateCommunityActivity a = create("", "请输入社群英文名");
        type(a, R.id.et_en_name, "books");
        click(a, R.id.tv_create, "该手机号已注册");
        // Neither refusal may leave a community on the server.
        assertTrue(server.state().communities.isEmpty());
    }

    @Test
    public void thePasswordGoesInTheBodyNotInTheLoggedAddress() throws Exception {
        server.server.stop();
        // With the server down, create shows the connection error text including the local port,
        // and the failure is recorded.
        CreateCommunityActivity a = create("books", "Failed to connect to /127.0.0.1:" + server.server.port());
        // The recorded failure must not contain "pwd", so the password is sent in the request body
        // and not in the logged address.
        assertFalse(new String(Files.readAllBytes(NetInfoLoader.recordFile(a).toPath()), "UTF-8").contains("pwd"));
    }
}

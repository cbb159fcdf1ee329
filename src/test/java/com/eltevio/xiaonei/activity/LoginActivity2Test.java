/*
 * Robolectric tests of the login screen against the fake server that ServerRule provides, with the
 * server state seeded before each screen opens. The other activity tests share the static helpers
 * type, click and login through a static import. login builds the screen fully, fills both fields,
 * taps the button and returns only after the expected toast has shown.
 */
package com.eltevio.xiaonei.activity;

import android.app.Activity;
import android.widget.EditText;

import com.eltevio.db.bean.AppSaveUserInfo;
import com.eltevio.dgc.util.DBManager;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.*;
import static selnotia.util.Md5Util.md5;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {
    @Rule
    public ServerRule server = new ServerRule();

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Resetting the toast shadow first means a toast with the same text from an earlier step
     * cannot satisfy the wait.
     */
    static void click(Activity a, int id, String toast) throws Exception {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        ServerRule.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static LoginActivity2 login(String phone, String pwd, String toast) throws Exception {
        LoginActivity2 a = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.tv_login_in, toast);
        return a;
    }

    @Test
    public void loginFillsTheSessionAndKeepsTheAccount() throws Exception {
        // The record keeps the MD5 of the password, the same value later expected in the local
        // AppSaveUserInfo row keyed by uid 1001.
        server.state().users.put("1001", record("uid", "1001", "phone", "138", "pwd", md5("secret1"), "user_name", "老王"));
        assertTrue(login("138", "secret1", "登录成功").isFinishing());
        UserSession session = UserSession.getInstance();
        assertEquals("1001", session.getUid());
        assertEquals("老王", session.getUserName());
        // The session id must equal the one the server wrote back into the user record during
        // login.
        assertEquals(server.state().users.get("1001").get("session_id"), session.getSessionId());
        assertEquals(md5("secret1"), DBManager.getInstance(null).getDaoSession().load(AppSaveUserInfo.class, "1001").getMd5Pwd());
    }

    @Test
    public void emptyPhoneShortOrWrongPasswordAndNoServerAreRefused() throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "138", "pwd", md5("secret1")));
        login("", "secret1", "请输入正确的手机号");
        // A five-character password is refused with the password prompt.
        login("138", "12345", "请输入密码");
        assertFalse(login("138", "secret2", "密码错误").isFinishing());
        // With the fake server stopped, a correct login ends in the network-failure toast.
        server.server.stop();
        login("138", "secret1", "登录失败，请检查网络");
    }
}

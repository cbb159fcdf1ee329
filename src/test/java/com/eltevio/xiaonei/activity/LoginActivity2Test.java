package com.eltevio.xiaonei.activity;

import android.app.Activity;
import android.widget.EditText;

import com.eltevio.db.bean.AppSaveUserInfo;
import com.eltevio.dgc.util.DBManager;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selnotia.coupon.R;
import selnotia.util.Md5Util;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {

    @Rule
    public ServerRule server = new ServerRule();

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitForToast(String text) throws Exception {
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen and waits for its answer. */
    static LoginActivity2 login(String phone, String pwd) throws Exception {
        LoginActivity2 activity = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, pwd);
        ShadowToast.reset();
        activity.findViewById(R.id.tv_login_in).performClick();
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void loginFillsTheSessionAndKeepsTheAccount() throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "13800000000", "pwd", Md5Util.md5("secret1"), "user_name", "老王"));
        LoginActivity2 activity = login("13800000000", "secret1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        UserSession session = UserSession.getInstance();
        assertEquals("1001", session.getUid());
        assertEquals(server.state().users.get("1001").get("session_id"), session.getSessionId());
        assertEquals("老王", session.getUserName());
        AppSaveUserInfo saved = DBManager.getInstance(activity).getDaoSession().load(AppSaveUserInfo.class, "1001");
        assertEquals(Md5Util.md5("secret1"), saved.getMd5Pwd());
    }

    @Test
    public void emptyPhoneShortOrWrongPasswordAndNoServerAreRefused() throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "13800000000", "pwd", Md5Util.md5("secret1")));
        login("", "secret1");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login("13800000000", "12345");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login("13800000000", "secret2").isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        server.server.stop();
        login("13800000000", "secret1");
        assertEquals("登录失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}

package com.eltevio.xiaonei.activity;

import android.widget.EditText;

import com.eltevio.dgc.util.session.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import selnotia.coupon.R;
import selnotia.util.Md5Util;
import server.ServerRule;

import static com.eltevio.xiaonei.activity.LoginActivity2Test.type;
import static com.eltevio.xiaonei.activity.LoginActivity2Test.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivity2Test {

    @Rule
    public ServerRule server = new ServerRule();

    /** The sign-up screen as the landing screen opens it after a copied invite named user 1001. */
    private RegisterActivity2 open(String phone) throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "13800000000", "app_kind", "7"));
        UserSession session = UserSession.getInstance();
        session.setString(session.getUid(), "1001");
        session.setString("invited_uid", "1001");
        RegisterActivity2 activity = Robolectric.buildActivity(RegisterActivity2.class).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_nick_name, "小李");
        type(activity, R.id.et_pwd, "abc123");
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        waitForToast("验证码已发送");
        return activity;
    }

    @Test
    public void signUpWithTheTextedCodeJoinsTheInvitersCommunity() throws Exception {
        RegisterActivity2 activity = open(" 13900000000 ");
        assertEquals("1001", ((EditText) activity.findViewById(R.id.et_invite_code)).getText().toString());
        type(activity, R.id.et_auth_code, server.state().smsCodes.get("13900000000"));
        activity.findViewById(R.id.tv_register).performClick();
        waitForToast("注册成功");
        Map<String, Object> user = server.state().findUser("phone", "13900000000");
        assertEquals("小李", user.get("user_name"));
        assertEquals("7", user.get("app_kind"));
        assertEquals(Md5Util.md5("abc123"), user.get("pwd"));
        assertEquals(user.get("uid"), UserSession.getInstance().getUid());
    }

    @Test
    public void anEmptyOrWrongCodeOrATakenPhoneIsRefused() throws Exception {
        RegisterActivity2 activity = open("13900000000");
        activity.findViewById(R.id.tv_register).performClick();
        waitForToast("验证码不能为空");
        type(activity, R.id.et_auth_code, "1");
        activity.findViewById(R.id.tv_register).performClick();
        waitForToast("验证码错误");
        assertNull(server.state().findUser("phone", "13900000000"));
        type(activity, R.id.et_phone, "13800000000");
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        waitForToast("该手机号已注册");
    }
}

package com.eltevio.xiaonei.activity;

import android.content.Intent;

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

import static com.eltevio.xiaonei.activity.LoginActivity2Test.login;
import static com.eltevio.xiaonei.activity.LoginActivity2Test.type;
import static com.eltevio.xiaonei.activity.LoginActivity2Test.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opened from the login screen's "forgot password" link. */
    private FindPwdActivity open(String phone) {
        server.state().users.put("1001", record("uid", "1001", "phone", "13800000000", "pwd", Md5Util.md5("oldpwd1")));
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        login.findViewById(R.id.find_pwd).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        type(activity, R.id.et_phone, phone);
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        return activity;
    }

    private void submit(FindPwdActivity activity, String code, String pwd) {
        type(activity, R.id.et_auth_code, code);
        type(activity, R.id.et_pwd, pwd);
        activity.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void theTextedCodeResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        FindPwdActivity activity = open("13800000000");
        waitForToast("验证码已发送");
        submit(activity, server.state().smsCodes.get("13800000000"), "newpwd1");
        waitForToast("密码已重置，请用新密码登录");
        assertEquals(Md5Util.md5("newpwd1"), server.state().users.get("1001").get("pwd"));
        login("13800000000", "newpwd1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", UserSession.getInstance().getUid());
    }

    @Test
    public void unknownPhoneEmptyCodeShortPasswordOrWrongCodeAreRefused() throws Exception {
        FindPwdActivity activity = open("13900000000");
        waitForToast("该手机号未注册");
        type(activity, R.id.et_phone, "13800000000");
        submit(activity, "", "newpwd1");
        waitForToast("验证码不能为空");
        submit(activity, "1", "new");
        waitForToast("密码不能少于6位");
        submit(activity, "1", "newpwd1");
        waitForToast("验证码错误");
        assertEquals(Md5Util.md5("oldpwd1"), server.state().users.get("1001").get("pwd"));
    }
}

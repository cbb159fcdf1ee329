/*
 * Covers password reset started from the login screen. open seeds user "1001" with phone "138" and
 * the MD5 of an old password, follows the forgot-password link, types a phone number and requests
 * a code, expecting a toast. submit types the code and the new password and confirms, again
 * expecting a toast. The tests check the stored password and the login that follows, plus each
 * kind of refusal.
 */
package com.eltevio.xiaonei.activity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.xiaonei.activity.LoginActivity2Test.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static selnotia.util.Md5Util.md5;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    // Opened from the login screen's "forgot password" link.
    private FindPwdActivity open(String phone, String toast) throws Exception {
        // The user is seeded on every open call. Because the put uses the same key, repeated calls
        // overwrite rather than duplicate.
        server.state().users.put("1001", record("uid", "1001", "phone", "138", "pwd", md5("oldpwd1")));
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        login.findViewById(R.id.find_pwd).performClick();
        // Building the reset screen from the intent the login link started tests the real
        // navigation.
        FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_auth_code, toast);
        return a;
    }

    private void submit(FindPwdActivity a, String code, String pwd, String toast) throws Exception {
        type(a, R.id.et_auth_code, code);
        type(a, R.id.et_pwd, pwd);
        click(a, R.id.tv_sure, toast);
    }

    @Test
    public void theTextedCodeResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        FindPwdActivity a = open("138", "验证码已发送");
        // The code the server stored for "138" in smsCodes stands for the one sent by text.
        submit(a, server.state().smsCodes.get("138"), "newpwd1", "密码已重置，请用新密码登录");
        assertEquals(md5("newpwd1"), server.state().users.get("1001").get("pwd"));
        // Logging in with the new password through LoginActivity2Test's login helper proves the
        // reset took effect.
        login("138", "newpwd1", "登录成功");
    }

    @Test
    public void unknownPhoneEmptyCodeShortPasswordOrWrongCodeAreRefused() throws Exception {
        // Phone "139" is not registered. The test then switches to "138" without requesting a
        // code.
        FindPwdActivity a = open("139", "该手机号未注册");
        type(a, R.id.et_phone, "138");
        submit(a, "", "newpwd1", "验证码不能为空");
        // The checks run in order: an empty code, then a three-character password below the
        // six-character minimum, then the wrong code "1".
        submit(a, "1", "new", "密码不能少于6位");
        submit(a, "1", "newpwd1", "验证码错误");
        // None of the refused attempts may change the stored old password.
        assertEquals(md5("oldpwd1"), server.state().users.get("1001").get("pwd"));
    }
}

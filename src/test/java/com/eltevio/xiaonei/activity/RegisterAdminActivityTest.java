/*
 * Tests sign-up of an admin account, where the typed user name is checked against the fake server
 * as it changes. open seeds a user named 王 and types each name step in turn. It waits until
 * isChecking clears, then fills the password, QQ number and phone. Each test then requests or
 * skips the SMS code.
 */
package com.eltevio.xiaonei.activity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Map;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.xiaonei.activity.LoginActivity2Test.*;
import static org.junit.Assert.*;
import static selnotia.util.Md5Util.md5;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class RegisterAdminActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    // As the search screen's create entry opens it; the name is typed step by step.
    private RegisterAdminActivity open(String... name) throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "138", "user_name", "王"));
        RegisterAdminActivity a = Robolectric.buildActivity(RegisterAdminActivity.class).setup().get();
        // Each step replaces the field's text, so only the last step stays in the field.
        for (String step : name) {
            type(a, R.id.et_nick_name, step);
        }
        // The other fields are filled only after the name check has finished.
        ServerRule.waitFor(() -> !a.isChecking);
        type(a, R.id.et_pwd, "admin123");
        type(a, R.id.et_qq, "10001");
        type(a, R.id.et_phone, "137");
        return a;
    }

    @Test
    public void aFreeNameAndTheTextedCodeSignUpTheAdmin() throws Exception {
        RegisterAdminActivity a = open("王", "王五");
        click(a, R.id.tv_get_auth_code, "验证码已发送");
        type(a, R.id.et_auth_code, server.state().smsCodes.get("137"));
        click(a, R.id.tv_register, "注册成功");
        Map<String, Object> admin = server.state().findUser("user_name", "王五");
        assertEquals("137", admin.get("phone"));
        assertEquals(md5("admin123"), admin.get("pwd"));
        assertEquals("10001@qq.com", admin.get("email"));
    }

    @Test
    public void aTakenNameMissingFieldsOrAWrongCodeAreRefused() throws Exception {
        RegisterAdminActivity a = open("王");
        click(a, R.id.tv_register, "该用户名已经被使用了");
        type(a, R.id.et_nick_name, "王五");
        // Registering is tried again only once the new name is reported free.
        ServerRule.waitFor(() -> a.nameAvailable);
        // No code has been typed, so the missing-fields toast shows.
        click(a, R.id.tv_register, "请填入必要信息！！");
        type(a, R.id.et_auth_code, "1");
        click(a, R.id.tv_register, "验证码错误");
        // Only the seeded user remains, so no refused attempt added an account.
        assertEquals(1, server.state().users.size());
    }
}

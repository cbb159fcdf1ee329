package com.eltevio.xiaonei.activity;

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
import static org.junit.Assert.assertTrue;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class RegisterAdminActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Opened as the search screen's create entry opens it; the name is typed in two steps. */
    private RegisterAdminActivity open(String... name) throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "13800000000", "user_name", "王"));
        RegisterAdminActivity activity = Robolectric.buildActivity(RegisterAdminActivity.class).setup().get();
        for (String step : name) {
            type(activity, R.id.et_nick_name, step);
        }
        ServerRule.waitFor(() -> !activity.isChecking);
        return activity;
    }

    private void fill(RegisterAdminActivity activity, String code) {
        type(activity, R.id.et_auth_code, code);
        type(activity, R.id.et_pwd, "admin123");
        type(activity, R.id.et_qq, "10001");
        activity.findViewById(R.id.tv_register).performClick();
    }

    @Test
    public void aFreeNameAndTheTextedCodeSignUpTheAdmin() throws Exception {
        RegisterAdminActivity activity = open("王", "王五");
        assertTrue(activity.nameAvailable);
        type(activity, R.id.et_phone, "13700000000");
        activity.findViewById(R.id.tv_get_auth_code).performClick();
        waitForToast("验证码已发送");
        fill(activity, server.state().smsCodes.get("13700000000"));
        waitForToast("注册成功");
        Map<String, Object> admin = server.state().findUser("user_name", "王五");
        assertEquals("13700000000", admin.get("phone"));
        assertEquals(Md5Util.md5("admin123"), admin.get("pwd"));
        assertEquals("10001@qq.com", admin.get("email"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTakenNameMissingFieldsOrAWrongCodeAreRefused() throws Exception {
        RegisterAdminActivity activity = open("王");
        waitForToast("该用户名已经被使用了");
        type(activity, R.id.et_nick_name, "王五");
        ServerRule.waitFor(() -> activity.nameAvailable);
        activity.findViewById(R.id.tv_register).performClick();
        waitForToast("请填入必要信息！！");
        type(activity, R.id.et_phone, "13700000000");
        fill(activity, "1");
        waitForToast("验证码错误");
        assertEquals(1, server.state().users.size());
    }
}

package com.eltevio.xiaonei.activity;

import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class CreateCommunityActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Fills both steps as the landing screen's create entry opens the screen, then creates. */
    private CreateCommunityActivity create(String phone, String enName) throws Exception {
        CreateCommunityActivity activity = Robolectric.buildActivity(CreateCommunityActivity.class).setup().get();
        activity.findViewById(R.id.tv_next).performClick();
        waitForToast("请输入手机号");
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, "found1");
        type(activity, R.id.et_name, "老赵");
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals("上一步", ((TextView) activity.findViewById(R.id.tv_next)).getText().toString());
        type(activity, R.id.et_ch_name, "读书会");
        type(activity, R.id.et_en_name, enName);
        type(activity, R.id.et_desc, "每周读一本书");
        activity.findViewById(R.id.tv_create).performClick();
        return activity;
    }

    @Test
    public void createSendsTheCommunityThenLogsInAsItsFounder() throws Exception {
        CreateCommunityActivity activity = create("13600000000", "books");
        waitForToast("社群创建成功");
        Map<String, Object> founder = server.state().findUser("phone", "13600000000");
        assertEquals(Md5Util.md5("found1"), founder.get("pwd"));
        assertEquals("读书会", server.state().communities.get(founder.get("app_kind")).get("app_name"));
        assertEquals(founder.get("uid"), UserSession.getInstance().getUid());
        assertEquals(founder.get("session_id"), UserSession.getInstance().getSessionId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingNameOrATakenPhoneIsRefused() throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "13600000000"));
        CreateCommunityActivity activity = create("13600000000", "");
        waitForToast("请输入社群英文名");
        type(activity, R.id.et_en_name, "books");
        activity.findViewById(R.id.tv_create).performClick();
        waitForToast("该手机号已注册");
        assertTrue(server.state().communities.isEmpty());
    }
}

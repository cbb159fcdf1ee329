package com.eltevio.dgc.activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SettingMemConditionActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void priceIsLoadedChangedAndSaved() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        c.put("vip_money", "30");
        c.put("vip_times", 2);
        SettingMemConditionActivity a = Robolectric.buildActivity(SettingMemConditionActivity.class).setup().get();
        ServerRule.waitFor(() -> a.vipTimes == 2);
        assertEquals("30", ((android.widget.EditText) a.findViewById(R.id.et_vip_price)).getText().toString());
        a.findViewById(R.id.tv_year).performClick();
        ((android.widget.EditText) a.findViewById(R.id.et_vip_price)).setText("50");
        a.findViewById(R.id.tv_complete).performClick();
        ServerRule.waitFor(a::isFinishing);
        assertEquals("50", c.get("vip_money"));
        assertEquals(1, c.get("vip_times"));
    }

    @Test
    public void missingOrBadPricesAreRefused() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        SettingMemConditionActivity a = Robolectric.buildActivity(SettingMemConditionActivity.class).setup().get();
        ServerRule.waitFor(() -> "尚未设置会员价格".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.tv_complete).performClick();
        assertEquals("价格不能为空！！！", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) a.findViewById(R.id.et_vip_price)).setText("5");
        a.findViewById(R.id.tv_complete).performClick();
        assertEquals("请选择一种付费类型！！！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_day).performClick();
        for (String bad : new String[]{"1", "20001", "2.5", "99999999999"}) {
            ((android.widget.EditText) a.findViewById(R.id.et_vip_price)).setText(bad);
            a.findViewById(R.id.tv_complete).performClick();
            assertEquals("会员系统定价范围：2元—20000/年！！！", ShadowToast.getTextOfLatestToast());
        }
        assertNull(c.get("vip_money"));
    }
}

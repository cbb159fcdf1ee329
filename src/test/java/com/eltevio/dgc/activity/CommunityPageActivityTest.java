package com.eltevio.dgc.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.event.VipPriceChangeEvent;
import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.dgc.widget.LogisticsDetailPhoneView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityPageActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void homePageShowsTheCommunityItsChannelsAndVipPrice() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        c.put("kind_list", Arrays.asList("书评", "共读"));
        c.put("vip_money", "30");
        c.put("vip_times", 2);
        CommunityPageActivity a = Robolectric.buildActivity(CommunityPageActivity.class).setup().get();
        ServerRule.waitFor(() -> a.nameTv.getText().length() > 0 && a.vipTimes == 2);
        assertEquals("读书会", a.nameTv.getText().toString());
        assertEquals(2, a.channelAdapter.getItemCount());
        assertEquals("30元/月", a.vipPriceTv.getText().toString());
        a.findViewById(R.id.community_page_link_copy_tv).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.linkTv.getText().toString(), clip.getText().toString());
        a.findViewById(R.id.community_page_vip).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("30", next.getStringExtra("mem_price"));
        assertEquals(2, next.getIntExtra("vip_times", -1));
        EventBus.getDefault().post(new VipPriceChangeEvent(1, "88"));
        assertEquals("88元/年", a.vipPriceTv.getText().toString());
        a.findViewById(R.id.community_page_code_save_tv).performClick();
        ((LogisticsDetailPhoneView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()).getPhoneTV().performClick();
        assertTrue(StorageUtil.getImageDir().list()[0].endsWith(".png"));
    }

    @Test
    public void unknownCommunityLeavesAnEmptyLinkThatIsNotCopiedAndUpdateLineShowsTheVersion() throws Exception {
        CommunityFixture.create(server, "读书会", 1);
        UserSession.getInstance().setString(UserSession.KEY_COMMUNITY_ID, "404");
        UserSession.getInstance().setString("last_version", "123");
        CommunityPageActivity a = Robolectric.buildActivity(CommunityPageActivity.class, new Intent().putExtra("isUpdateApp", true)).setup().get();
        ServerRule.waitFor(() -> !a.loadingDialog.isShowing());
        a.findViewById(R.id.community_page_link_copy_tv).performClick();
        assertEquals("复制的内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.community_page_vip).getVisibility());
        assertEquals("立即更新到1.2.3", ((android.widget.TextView) a.findViewById(R.id.tv_updateApp)).getText().toString());
    }
}

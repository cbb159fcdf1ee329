package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.session.UserSession;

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
import static server.State.record;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void infoPageShowsTheCommunityOffersANewerVersionSharesAndReloadsOnResult() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", 0);
        server.state().communities.put("selnotia_coupon", record("app_kind", "selnotia_coupon", "version_code", 7, "update_info", "修复"));
        CommunityInfoActivity a = Robolectric.buildActivity(CommunityInfoActivity.class).setup().get();
        ServerRule.waitFor(() -> a.communityPage != null);
        assertEquals("成员:1", a.memberNumText.getText().toString());
        a.findViewById(R.id.rl_check_update).performClick();
        ServerRule.waitFor(() -> a.updateNowText.getVisibility() == View.VISIBLE);
        assertEquals("7", UserSession.getInstance().getValue("last_version"));
        a.findViewById(R.id.ll_share_community).performClick();
        CommunityPageApi shared = shadowOf(a).getNextStartedActivity().getParcelableExtra("community_info");
        assertEquals("读书会", shared.getApp_name());
        a.findViewById(R.id.rl_manage_community).performClick();
        Intent code = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CommunityInviteCodeActivity.class.getName(), code.getComponent().getClassName());
        c.put("app_name", "新读书会");
        shadowOf(a).receiveResult(code, Activity.RESULT_OK, null);
        ServerRule.waitFor(() -> a.communityNameText.getText().toString().equals("新读书会"));
    }

    @Test
    public void noNewerVersionOnlySaysSoAndOnlyAdminsSeeTheManageEntry() throws Exception {
        CommunityFixture.create(server, "读书会", 1);
        server.state().communities.put("selnotia_coupon", record("app_kind", "selnotia_coupon", "version_code", 1));
        CommunityInfoActivity a = Robolectric.buildActivity(CommunityInfoActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rl_manage_community).getVisibility());
        a.findViewById(R.id.rl_check_update).performClick();
        ServerRule.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.updateNowText.getVisibility());
    }
}

/*
 * Robolectric tests for the community home page and the screens it opens, all against ServerRule's
 * fake server. CommunityFixture.create returns the community's live server record c, so changes
 * made to c before a screen loads are what it receives, and server-side saves can be checked by
 * reading c again. Screens opened from another one are built from the launched intent, and
 * for-result screens get their result handed back with receiveResult. clip reads the system
 * clipboard so that copy buttons can be checked.
 */
package com.eltevio.dgc.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.dgc.widget.LogisticsDetailPhoneView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.*;
import static server.State.record;
import static org.robolectric.Robolectric.buildActivity;
import static server.ServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityPageActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    static String clip(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void homePageShowsSavesAndChangesTheMemberPrice() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        // These values go straight into the server's record, so the page loads two channels, a
        // price of 30 and vip_times 2.
        c.put("kind_list", Arrays.asList("书评", "共读"));
        c.put("vip_money", "30");
        c.put("vip_times", 2);
        CommunityPageActivity a = buildActivity(CommunityPageActivity.class).setup().get();
        // Both the name and vipTimes must be filled before the checks, so the page's loaded data
        // is in place.
        waitFor(() -> a.nameTv.getText().length() > 0 && a.vipTimes == 2);
        assertEquals(2, a.channelAdapter.getItemCount());
        a.findViewById(R.id.community_page_link_copy_tv).performClick();
        assertEquals(a.linkTv.getText(), clip(a));
        a.findViewById(R.id.community_page_code_save_tv).performClick();
        ((LogisticsDetailPhoneView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()).getPhoneTV().performClick();
        // Only the first listed file is checked, and it must be a PNG.
        assertTrue(StorageUtil.getImageDir().list()[0].endsWith(".png"));

        a.findViewById(R.id.community_page_vip).performClick();
        // The price screen is built from the home page's intent, so it shows the current price of
        // 30.
        SettingMemConditionActivity m = buildActivity(SettingMemConditionActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        EditText price = (EditText) m.findViewById(R.id.et_vip_price);
        assertEquals("30", price.getText().toString());
        m.findViewById(R.id.tv_year).performClick();
        // The empty value gets the must-not-be-empty toast. Every other value gets the 2–20000
        // range toast, whether it is below 2, above 20000, fractional, or beyond the int range
        // (99999999999).
        for (String bad : new String[]{"", "1", "20001", "2.5", "99999999999"}) {
            price.setText(bad);
            m.findViewById(R.id.tv_complete).performClick();
            assertEquals(bad.isEmpty() ? "价格不能为空！！！" : "会员系统定价范围：2元—20000/年！！！", ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected prices reached the server.
        assertEquals("30", c.get("vip_money"));
        // A founder without a phone is asked to verify one first.
        Object phone = server.state().users.get(c.get("uid")).remove("phone");
        price.setText("50");
        m.findViewById(R.id.tv_complete).performClick();
        // Without a phone the save opens the auth_phone fragment instead of saving.
        waitFor(() -> m.getSupportFragmentManager().findFragmentByTag("auth_phone") != null);
        server.state().users.get(c.get("uid")).put("phone", phone);
        // With the phone restored, the same tap saves and closes the price screen.
        m.findViewById(R.id.tv_complete).performClick();
        waitFor(m::isFinishing);
        assertEquals("50", c.get("vip_money"));
        // The new price reaches the still-open home page with the 元/年 suffix, and its next vip tap
        // passes 50 as mem_price.
        assertEquals("50元/年", a.vipPriceTv.getText().toString());
        a.findViewById(R.id.community_page_vip).performClick();
        assertEquals("50", shadowOf(a).getNextStartedActivity().getStringExtra("mem_price"));
    }

    @Test
    public void noLinkIsNotCopiedFromAGoneCommunity() throws Exception {
        CommunityFixture.create(server, "读书会", 1);
        // The session still points at the fixture community, but the server no longer holds it, so
        // the page has no link to copy.
        server.state().communities.clear();
        CommunityPageActivity a = buildActivity(CommunityPageActivity.class).setup().get();
        waitFor(() -> !a.loadingDialog.isShowing());
        a.findViewById(R.id.community_page_link_copy_tv).performClick();
        assertEquals("复制的内容不能为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionIsOfferedAndACopiedInviteCodeReloads() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", 0);
        // The "selnotia_coupon" record stands for the published app; version_code 123 is shown to
        // the user as 1.2.3.
        server.state().communities.put("selnotia_coupon", record("version_code", 123, "update_info", "修复"));
        CommunityInfoActivity a = buildActivity(CommunityInfoActivity.class).setup().get();
        waitFor(() -> a.communityPage != null);
        a.findViewById(R.id.rl_check_update).performClick();
        waitFor(() -> a.updateNowText.getVisibility() == View.VISIBLE);
        // A separate page is built with isUpdateApp so that its update button text can be checked.
        CommunityPageActivity page = buildActivity(CommunityPageActivity.class, new Intent().putExtra("isUpdateApp", true)).setup().get();
        assertEquals("立即更新到1.2.3", ((TextView) page.findViewById(R.id.tv_updateApp)).getText().toString());

        a.findViewById(R.id.rl_manage_community).performClick();
        // The intent is kept so that the invite-code screen's result can be handed back to the
        // same request.
        Intent forCode = shadowOf(a).getNextStartedActivityForResult().intent;
        CommunityInviteCodeActivity code = buildActivity(CommunityInviteCodeActivity.class, forCode).setup().get();
        // The wait ends once the code screen shows the community's invite_pw.
        waitFor(() -> code.inviteCodeText.getText().toString().equals(c.get("invite_pw")));
        code.findViewById(R.id.btn_copy_command).performClick();
        assertEquals(c.get("invite_pw"), clip(a));
        code.findViewById(R.id.iv_back).performClick();
        // The name is changed on the server before the result returns, so the reload that the
        // result triggers becomes visible as 夜读会.
        c.put("app_name", "夜读会");
        shadowOf(a).receiveResult(forCode, shadowOf(code).getResultCode(), null);
        waitFor(() -> a.communityNameText.getText().toString().equals("夜读会"));
    }

    @Test
    public void memberSeesNoManageEntryNorUpdateAndSharesTheQrAndCommand() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", 1);
        // A version_code of 1 is treated as current, so the check-update tap only shows the
        // already-latest toast.
        server.state().communities.put("selnotia_coupon", record("version_code", 1));
        CommunityInfoActivity a = buildActivity(CommunityInfoActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rl_manage_community).getVisibility());
        a.findViewById(R.id.rl_check_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.updateNowText.getVisibility());
        a.findViewById(R.id.ll_share_community).performClick();
        ShareCommunityActivity share = buildActivity(ShareCommunityActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // A member's share screen shows tv_invate_recoder.
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_invate_recoder).getVisibility());

        share.findViewById(R.id.rl_community_qr).performClick();
        CommunityQRActivity qr = buildActivity(CommunityQRActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        waitFor(() -> qr.invitePwApi != null);
        // The loaded invite URL carries the community's invite_pw as its pw parameter.
        assertTrue(qr.invitePwApi.invite_url.contains("pw=" + c.get("invite_pw")));
        qr.findViewById(R.id.tv_save_photo).performClick();
        assertTrue(StorageUtil.getImageDir().list()[0].endsWith(".png"));

        share.findViewById(R.id.rl_command).performClick();
        CommunityCommandActivity command = buildActivity(CommunityCommandActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        waitFor(() -> command.line1TextView.getText().length() > 0);
        command.findViewById(R.id.btn_copy_command).performClick();
        // The copied command is the community's invite_text followed by two line breaks.
        assertEquals(c.get("invite_text") + "\n\n", clip(a));
    }
}

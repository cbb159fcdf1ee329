package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.StorageUtil;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareCommunityActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void entriesOpenTheQrCardCommandAndInviteCodeWhichLoadSaveAndCopy() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", 0);
        CommunityPageApi info = new Gson().fromJson("{\"app_name\":\"读书会\",\"user_cnt\":1}", CommunityPageApi.class);
        ShareCommunityActivity share = Robolectric.buildActivity(ShareCommunityActivity.class, new Intent().putExtra("community_info", info)).setup().get();
        ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);

        share.findViewById(R.id.rl_community_qr).performClick();
        CommunityQRActivity qr = Robolectric.buildActivity(CommunityQRActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> qr.invitePwApi != null);
        assertNotNull(qr.qrImageView.getDrawable());
        assertTrue(qr.invitePwApi.invite_url.contains("pw=" + c.get("invite_pw")));
        qr.findViewById(R.id.tv_save_photo).performClick();
        assertTrue(StorageUtil.getImageDir().list()[0].endsWith(".png"));

        share.findViewById(R.id.rl_command).performClick();
        CommunityCommandActivity command = Robolectric.buildActivity(CommunityCommandActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> command.line1TextView.getText().length() > 0);
        command.findViewById(R.id.btn_copy_command).performClick();
        assertEquals(c.get("invite_text") + "\n\n", clip.getText().toString());
        command.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(command).getResultCode());

        share.findViewById(R.id.rl_invite_code).performClick();
        CommunityInviteCodeActivity code = Robolectric.buildActivity(CommunityInviteCodeActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        ServerRule.waitFor(() -> code.inviteCodeText.getText().toString().equals(c.get("invite_pw")));
        code.findViewById(R.id.btn_copy_command).performClick();
        assertEquals(c.get("invite_pw"), clip.getText().toString());
    }

    @Test
    public void commandAndCodeNeedASession() throws Exception {
        CommunityFixture.create(server, "读书会", 0);
        com.eltevio.dgc.util.session.UserSession.getInstance().setString("session_id", "gone");
        CommunityInviteCodeActivity code = Robolectric.buildActivity(CommunityInviteCodeActivity.class).setup().get();
        ServerRule.waitFor(() -> !code.loadingDialog.isShowing());
        assertEquals("", code.inviteCodeText.getText().toString());
        code.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(code).getResultCode());
    }
}

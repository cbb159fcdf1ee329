/*
 * Robolectric tests for the community management list, the info editor it opens, and the member
 * and channel-status screens, against ServerRule's fake server. The editor loads communityInfo
 * first; each row then starts an editing screen for result. The test builds that screen from the
 * intent and hands its result back, which makes the editor save to the server record c. The run
 * ends with two refusals: a save by a user who is not the founder, and taps on an editor whose
 * load failed.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.photoselector.AddPhotosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static server.ServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditCommunityInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void manageRowsOpenTheEditorWhichSavesNameDescriptionAndIcon() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        CommunityManageActivity manage = buildActivity(CommunityManageActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) manage.findViewById(R.id.rv_manage_list);
        // A RecyclerView creates view holders only for rows that have been laid out, so a
        // 9000-pixel-tall layout makes sure that rows 0 to 5 all exist before the lookups.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 9000);
        // Row 5 opens the member management screen; row 0 opens the info editor.
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(CommunityMemManageActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditCommunityInfoActivity a = buildActivity(EditCommunityInfoActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // The editor's rows need communityInfo, so the clicks wait until it has loaded.
        waitFor(() -> a.communityInfo != null);

        a.findViewById(R.id.rl_community_name).performClick();
        ShadowActivity.IntentForResult forName = shadowOf(a).getNextStartedActivityForResult();
        EditCommunityNameActivity name = buildActivity(EditCommunityNameActivity.class, forName.intent).setup().get();
        assertEquals("读书会", name.nameEditText.getText().toString());
        // A name made only of whitespace disables the save button.
        name.nameEditText.setText(" ");
        assertFalse(name.saveButton.isEnabled());
        name.nameEditText.setText("夜读会");
        name.saveButton.performClick();
        // Screens built separately do not pass results to each other, so the test hands the name
        // screen's result code and intent back to the editor itself.
        shadowOf(a).receiveResult(forName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("夜读会", c.get("app_name"));

        a.findViewById(R.id.rl_community_desc).performClick();
        ShadowActivity.IntentForResult forDesc = shadowOf(a).getNextStartedActivityForResult();
        EditCommunityDescActivity desc = buildActivity(EditCommunityDescActivity.class, forDesc.intent).setup().get();
        desc.descEditText.setText("每周一本");
        // The counter is a limit of 140 minus the text length: 4 characters leave 136.
        assertEquals("还剩136/字", desc.limitTextView.getText().toString());
        desc.saveButton.performClick();
        shadowOf(a).receiveResult(forDesc.intent, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        waitFor(() -> "每周一本".equals(a.descTextView.getText().toString()));
        assertEquals("每周一本", c.get("app_desc"));

        // The photo selector is opened directly, and its result is answered with a fixture
        // picture.
        a.openPhotoSelector(null, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, AddPhotosActivity.RESULT_PHOTOS_CHOSEN, CommunityFixture.pickedPicture(a));
        // The uploaded logo is saved as app_logo, and that value is a key in the server's file
        // store.
        waitFor(() -> c.get("app_logo") != null);
        assertTrue(server.state().files.containsKey(c.get("app_logo")));
        // Once uid belongs to another user, a returned name is refused with the no-permission
        // toast, and the server keeps 夜读会.
        c.put("uid", "someone-else");
        a.findViewById(R.id.rl_community_name).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("extra_data", "晨读会"));
        waitFor(() -> "没有修改权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("夜读会", c.get("app_name"));

        // Without the info (its request failed) a tapped row does nothing.
        server.server.stop();
        // With the server stopped the editor's load fails, and communityInfo stays unset.
        EditCommunityInfoActivity failed = buildActivity(EditCommunityInfoActivity.class).setup().get();
        waitFor(() -> "社区信息加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The test passes as long as this tap throws nothing.
        failed.findViewById(R.id.rl_community_name).performClick();
    }

    @Test
    public void memberMenuAndChannelStatusShowTheirRows() {
        CommunityMemManageActivity m = buildActivity(CommunityMemManageActivity.class).setup().get();
        ListView list = (ListView) m.findViewById(R.id.lv_manage_items);
        // The member menu has five rows; row 1 only shows the not-yet-open toast.
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        // A vip_status of 1 makes the status line read members-only.
        SetChannelStatusActivity s = buildActivity(SetChannelStatusActivity.class, new Intent().putExtra("vip_status", 1)).setup().get();
        assertEquals("当前频道状态：仅会员可见", ((TextView) s.findViewById(R.id.tv_channel_status)).getText().toString());
    }
}

/*
 * Tests the community feed screen against the fake server, with DynamicTestData logging in a
 * community-7 user and publishing dynamics through the app's API. The feed's items list holds a
 * DynamicHeaderItem at 0, then dynamics newest first, fetched 15 at a time by offset. The list
 * grows when it is scrolled to its end and is reset by onRefresh. The publish button first asks
 * the server whether the user may publish, and the publish screen's result refreshes the feed.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.activity.PublishDynamicActivity2;
import com.eltevio.dgc.entity.api.PersonalDynamicApi;
import com.eltevio.xiaonei.activity.LoginActivity2;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityDynamicActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void feedShowsPagesOf15AndRefreshes() throws Exception {
        DynamicTestData.login(server, "1", "13800000001");
        for (int i = 1; i <= 20; i++) {
            DynamicTestData.publish("动态" + i);
        }
        // The first page comes before the screen shows: the spinner started then is stopped.
        ActivityController<CommunityDynamicActivity> opening = Robolectric.buildActivity(CommunityDynamicActivity.class).create();
        CommunityDynamicActivity activity = opening.get();
        // 16 is the header plus the first 15 of the 20 dynamics, loaded while the activity is only
        // created.
        ServerRule.waitFor(() -> activity.items.size() == 16);
        opening.start().postCreate(null).resume().visible();
        ServerRule.waitFor(() -> !activity.refreshLayout.isRefreshing());
        assertTrue(activity.items.get(0) instanceof DynamicHeaderItem);
        // Position 1 holds the newest dynamic, 动态20.
        assertEquals("动态20", content(activity, 1));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_dynamic_list);
        // Reaching position 15 loads the remaining five: 1 + 20 = 21 items, with the oldest last.
        list.scrollToPosition(15);
        ServerRule.waitFor(() -> activity.items.size() == 21);
        assertEquals("动态1", content(activity, 20));
        // Refreshed back to the first page, the list's end loads the next page again.
        activity.onRefresh();
        ServerRule.waitFor(() -> activity.items.size() == 16);
        list.scrollToPosition(15);
        ServerRule.waitFor(() -> activity.items.size() == 21);

        // A load more started before the refresh's answer asks for the same first page: it is shown once.
        DynamicTestData.publish("新动态");
        activity.onRefresh();
        list.scrollBy(0, 100000);
        // The refresh and the load more both ask for the first page, yet pageOffset ends at 15 and
        // the list holds 16, not 31, so the page is not appended twice.
        ServerRule.waitFor(() -> "新动态".equals(content(activity, 1)) && activity.pageOffset == 15);
        assertEquals(16, activity.items.size());
    }

    @Test
    public void publishEntryChecksTheUserFirst() throws Exception {
        // A null phone makes this a user without a verified phone.
        DynamicTestData.login(server, "2", null);
        CommunityDynamicActivity activity = Robolectric.buildActivity(CommunityDynamicActivity.class).setup().get();
        // No verified phone: the two-button dialog, whose confirm goes to verify.
        activity.findViewById(R.id.tv_publish).performClick();
        ServerRule.waitFor(() -> "发布动态前请先验证手机号".equals(dialogText(activity)));
        dialog(activity).findViewById(R.id.dialog_confirm).performClick();
        // The confirm starts LoginActivity2 for a result.
        assertEquals(LoginActivity2.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Unknown to the server: the single-button dialog with the server's reason.
        server.state().users.clear();
        activity.findViewById(R.id.tv_publish).performClick();
        ServerRule.waitFor(() -> "请先登录".equals(dialogText(activity)));

        // Allowed: the publish screen opens; its RESULT_OK refreshes the list.
        DynamicTestData.login(server, "2", "13800000002");
        activity.findViewById(R.id.tv_publish).performClick();
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent publish = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PublishDynamicActivity2.class.getName(), publish.getComponent().getClassName());
        DynamicTestData.publish("刚发布的");
        // Delivering RESULT_OK for the publish request triggers the reload that shows the header
        // and the one new dynamic.
        shadowOf(activity).receiveResult(publish, android.app.Activity.RESULT_OK, null);
        ServerRule.waitFor(() -> activity.items.size() == 2 && "刚发布的".equals(content(activity, 1)));
    }

    /**
     * Position 0 is the header, so this cast only works for positions 1 and up.
     */
    static String content(CommunityDynamicActivity activity, int position) {
        return ((PersonalDynamicApi.DynamicInfo) activity.items.get(position)).content;
    }

    /** The dialog shown (the publish check's dialogs share one tag). */
    static View dialog(CommunityDynamicActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog_single_button");
        return dialog == null ? null : dialog.getView();
    }

    /**
     * Returns null while no dialog fragment carries the tag, so waits on the text stay false until
     * it appears.
     */
    static String dialogText(CommunityDynamicActivity activity) {
        return dialog(activity) == null ? null : ((TextView) dialog(activity).findViewById(R.id.dialog_message)).getText().toString();
    }
}

/*
 * Tests the dynamic detail screen against the fake server: praising, replying, opening a reply's
 * detail, sharing and deleting. The open, delete, row, send and reply helpers drive the screen as
 * a user would. DynamicTestData supplies the login and the content, and getService() is called
 * directly to check what the server stored. The screen's dataSource holds three leading entries,
 * then replies newest first, fifteen per page.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.eltevio.dgc.entity.api.DynamicReplyApi;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;
import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.api.ApiClient.getService;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void detailShowsPraisesAndTakesReplies() throws Exception {
        DynamicTestData.login(server, "1", "13800000001");
        int id = DynamicTestData.publish("详情动态");
        for (int i = 1; i <= 16; i++) {
            DynamicTestData.comment(id, null, "评论" + i);
        }
        DynamicDetailInfoActivity activity = open(id);
        // Sixteen comments give 3 + 15 entries: the leading entries plus the first page, with
        // 评论16, the newest, at index 3.
        ServerRule.waitFor(() -> activity.dataSource.size() == 3 + 15);
        assertEquals("详情动态", activity.detailApi.content);
        assertEquals("评论16", reply(activity, 3).content);

        // Praise, then take it back after the confirm dialog.
        activity.praiseIcon.performClick();
        ServerRule.waitFor(() -> activity.isPraised && "1".equals(activity.dynamicItem.praiseNum));
        // The server's own detail for user 1 must now report the praise.
        assertTrue(getService().getDynamicDetail("1", null, id).toBlocking().first().isPraise);
        activity.praiseIcon.performClick();
        // Taking a praise back goes through a confirm dialog, and its positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> "0".equals(activity.dynamicItem.praiseNum) && !activity.isPraised);

        // Praise a reply from its row.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_dynamic_list);
        // Row 3 is the newest reply, and its praise control praises that reply only.
        row(list, 3).findViewById(R.id.tv_dynamic_praise).performClick();
        ServerRule.waitFor(() -> "1".equals(reply(activity, 3).praise_num) && reply(activity, 3).isPraise);

        // Comment: it heads the reloaded list. Reply to a reply: picked from its row, sent under it; the next comment is plain again.
        send(activity, "新评论");
        ServerRule.waitFor(() -> "新评论".equals(reply(activity, 3).content));
        // After 新评论 heads the list, 评论16 sits at index 4; its id is the parent for the reply
        // below.
        String parent = reply(activity, 4).reply_id;
        // Tapping the row picks it as the target of the next send.
        row(list, 4).performClick();
        send(activity, "回复评论16");
        // The reply lands under row 4 and raises its sub_reply_num, rather than heading the list.
        ServerRule.waitFor(() -> reply(activity, 4).sub_reply_num == 1);
        assertEquals("回复评论16", getService().getSubReplies("1", null, parent, 1, 0, 15).toBlocking().first().list.get(0).content);
        send(activity, "再评论");
        ServerRule.waitFor(() -> "再评论".equals(reply(activity, 3).content));

        // The reply's detail gets the reply and the dynamic; its RESULT_OK refreshes.
        row(list, 5).findViewById(R.id.tv_dynamic_count).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(parent, ((DynamicReplyApi) detail.getParcelableExtra("extra_data_primary_reply")).reply_id);
        assertEquals(id, detail.getIntExtra("extra_data_dynamic_id", -1));
        // A comment made outside the screen appears only after the RESULT_OK reload.
        DynamicTestData.comment(id, null, "别处的评论");
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        ServerRule.waitFor(() -> "别处的评论".equals(reply(activity, 3).content));

        // A comment that fails to send gives the box back.
        server.server.stop();
        send(activity, "发不出的评论");
        ServerRule.waitFor(() -> "评论失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.commentView.getVisibility());
        // The refresh spinner must also be stopped after the failure.
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void sharesTheServersUrl() throws Exception {
        DynamicTestData.login(server, "1", "13800000001");
        DynamicDetailInfoActivity activity = open(DynamicTestData.publish("分享我"));
        ServerRule.waitFor(() -> activity.detailApi != null);
        // Clearing lastShare first lets the wait see only this tap's share.
        OnekeyShare.lastShare = null;
        activity.findViewById(R.id.iv_share).performClick();
        ServerRule.waitFor(() -> OnekeyShare.lastShare != null);
        // The shared text is the dynamic's text, then a link built from the fake server's port and
        // the dynamic id.
        String url = "http://127.0.0.1:" + server.server.port() + "/share/dynamic?id=" + activity.dynamicId;
        assertEquals("分享我 " + url, OnekeyShare.lastShare.getText());
        // The more menu's share row: its first item is WeChat moments.
        activity.findViewById(R.id.fl_more).performClick();
        ((GridView) activity.popupMenu.getContentView().findViewById(R.id.gv_menu_share)).performItemClick(null, 0, 0);
        // Item 0 of the share grid shares to WechatMoments.
        ServerRule.waitFor(() -> WechatMoments.NAME.equals(OnekeyShare.lastPlatform.getName()));
    }

    @Test
    public void deletesOnlyTheOwnDynamic() throws Exception {
        DynamicTestData.login(server, "1", "13800000001");
        int id = DynamicTestData.publish("一号的动态");
        DynamicTestData.login(server, "2", "13800000002");
        // User 2's delete is refused by the server, and that screen stays open.
        DynamicDetailInfoActivity other = delete(id);
        ServerRule.waitFor(() -> "只能删除自己的动态".equals(ShadowToast.getTextOfLatestToast()));
        DynamicTestData.login(server, "1", "13800000001");
        DynamicDetailInfoActivity own = delete(id);
        ServerRule.waitFor(own::isFinishing);
        // Deleting one's own dynamic finishes the screen with RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
        // After the delete, the server no longer returns the dynamic.
        assertFalse(other.isFinishing() || getService().getDynamicDetail("1", null, id).toBlocking().first().isRet());
        // Share waits for the detail: tapped on a deleted dynamic, it asks nothing.
        open(id).findViewById(R.id.iv_share).performClick();
        ServerRule.waitFor(() -> "动态不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The intent names the component explicitly and carries the id in extra_data_dynamic_id.
     */
    static DynamicDetailInfoActivity open(int id) {
        return Robolectric.buildActivity(DynamicDetailInfoActivity.class, new Intent()
                .setClassName("selnotia.coupon", DynamicDetailInfoActivity.class.getName()).putExtra("extra_data_dynamic_id", id)).setup().get();
    }

    static DynamicDetailInfoActivity delete(int id) throws Exception {
        DynamicDetailInfoActivity activity = open(id);
        // The more menu is opened only after the detail has loaded.
        ServerRule.waitFor(() -> activity.detailApi != null);
        activity.findViewById(R.id.fl_more).performClick();
        ((GridView) activity.popupMenu.getContentView().findViewById(R.id.gv_menu_items)).performItemClick(null, 0, 0);
        // The first item of gv_menu_items is the delete entry, and its confirm dialog is accepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // Scrolling first lets the row get bound, since a RecyclerView only binds holders near the
        // visible area.
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void send(DynamicDetailInfoActivity activity, String text) {
        ((EditText) activity.commentView.findViewById(R.id.et_comment_content)).setText(text);
        activity.commentView.findViewById(R.id.tv_comment_send).performClick();
    }

    static DynamicReplyApi reply(DynamicDetailInfoActivity activity, int position) {
        // Past the end, an empty DynamicReplyApi is returned, so wait conditions read false
        // instead of throwing.
        return position < activity.dataSource.size() ? (DynamicReplyApi) activity.dataSource.get(position) : new DynamicReplyApi();
    }
}

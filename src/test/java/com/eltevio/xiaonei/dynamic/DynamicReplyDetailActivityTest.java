/*
 * Tests the reply detail screen, which shows one main reply and its sub-replies, against the fake
 * server. The test posts a dynamic, a main reply and seventeen sub-replies, then starts the screen
 * with the main reply and the dynamic id in its intent. It checks paging by scroll, sending under
 * a length limit, praising, and a failed send. sub reads dataSource and returns an empty
 * DynamicSubReplyApi beyond its end.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.eltevio.dgc.entity.api.DynamicSubReplyApi;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.api.ApiClient.getService;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicReplyDetailActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void replyDetailPagesPraisesAndComments() throws Exception {
        DynamicTestData.login(server, "1", "13800000001");
        int id = DynamicTestData.publish("动态");
        String replyId = DynamicTestData.comment(id, null, "主评论").reply_id;
        for (int i = 1; i < 17; i++) {
            DynamicTestData.comment(id, replyId, "回复" + i);
        }
        Intent intent = new Intent().setClassName("selnotia.coupon", DynamicReplyDetailActivity.class.getName())
                .putExtra("extra_data_primary_reply", DynamicTestData.comment(id, replyId, "回复17")).putExtra("extra_data_dynamic_id", id);
        // Only create runs, so the first page has not arrived when the comment entry is tapped.
        ActivityController<DynamicReplyDetailActivity> opening = Robolectric.buildActivity(DynamicReplyDetailActivity.class, intent).create();
        DynamicReplyDetailActivity activity = opening.get();
        // The comment box waits for the first page.
        activity.findViewById(R.id.tv_commend).performClick();
        assertEquals(View.GONE, activity.commentView.getVisibility());
        opening.start().postCreate(null).resume().visible();
        // A page of 15 shows in the list, which scrolls itself; scrolled to its end it loads the next.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_all_reply);
        // Seventeen sub-replies give a first page of 15, enough for the list to scroll.
        ServerRule.waitFor(() -> activity.dataSource.size() == 15 && list.canScrollVertically(1));
        // Scrolling far past the end loads the second page of two, 17 in all, newest first.
        list.scrollBy(0, 100000);
        ServerRule.waitFor(() -> activity.dataSource.size() == 17);
        assertEquals("回复17", sub(activity, 0).content);
        assertEquals("回复1", sub(activity, 16).content);

        // Over 1000 characters is refused before sending; a comment heads the reloaded list.
        EditText input = (EditText) activity.commentView.findViewById(R.id.et_comment_content);
        // The text is 1001 copies of one character, one past the 1000 limit, and the refusal toast
        // is checked at once with no wait.
        input.setText(new String(new char[1001]).replace('\0', '长'));
        activity.commentView.findViewById(R.id.tv_comment_send).performClick();
        assertEquals("文字数不能超过1000字!!!", ShadowToast.getTextOfLatestToast());
        input.setText("新回复");
        activity.commentView.findViewById(R.id.tv_comment_send).performClick();
        ServerRule.waitFor(() -> activity.dataSource.size() == 18 && "新回复".equals(sub(activity, 0).content));
        // A sent reply sets RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Praise the reply, then a sub-reply.
        activity.praiseIcon.performClick();
        ServerRule.waitFor(() -> activity.isPraised && "1".equals(activity.replyApi.praise_num));
        // The server's first reply for user 1 is the main reply, and it must now show as praised.
        assertTrue(getService().getDynamicReplies("1", null, id, 1, 0, 1).toBlocking().first().list.get(0).isPraise);
        list.scrollToPosition(0);
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0, the newest sub-reply, is praised from its own control.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dynamic_praise).performClick();
        ServerRule.waitFor(() -> "1".equals(sub(activity, 0).praise_num));
        assertTrue(getService().getSubReplies("1", null, replyId, 1, 0, 1).toBlocking().first().list.get(0).isPraise);

        // A comment that fails to send gives the box back.
        server.server.stop();
        input.setText("发不出的回复");
        activity.commentView.findViewById(R.id.tv_comment_send).performClick();
        ServerRule.waitFor(() -> "评论失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.commentView.getVisibility());
    }

    static DynamicSubReplyApi sub(DynamicReplyDetailActivity activity, int position) {
        return position < activity.dataSource.size() ? (DynamicSubReplyApi) activity.dataSource.get(position) : new DynamicSubReplyApi();
    }
}

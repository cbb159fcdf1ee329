package com.eltevio.xiaonei.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.entity.api.DynamicReplyApi;
import com.eltevio.dgc.entity.api.DynamicSubReplyApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        for (int i = 1; i <= 16; i++) {
            DynamicTestData.comment(id, replyId, "回复" + i);
        }
        DynamicReplyApi reply = DynamicTestData.comment(id, replyId, "回复17");
        Intent intent = new Intent().setClassName("selnotia.coupon", DynamicReplyDetailActivity.class.getName())
                .putExtra("extra_data_primary_reply", reply).putExtra("extra_data_dynamic_id", id);
        DynamicReplyDetailActivity activity = Robolectric.buildActivity(DynamicReplyDetailActivity.class, intent).setup().get();
        assertEquals("回复 17", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("主评论", ((TextView) activity.findViewById(R.id.tv_reply_content)).getText().toString());
        // The list shows all its rows (it sits in a scroll view), so the second page follows the first.
        ServerRule.waitFor(() -> activity.dataSource.size() == 17);
        assertEquals("回复17", sub(activity, 0).content);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_all_reply);
        Set<String> ids = new HashSet<>();
        for (Object item : activity.dataSource) {
            ids.add(((DynamicSubReplyApi) item).sub_id);
        }
        assertEquals(17, ids.size());

        // Over 1000 characters is refused before sending; a comment heads the reloaded list.
        EditText input = (EditText) activity.commentView.findViewById(R.id.et_comment_content);
        input.setText(new String(new char[1001]).replace('\0', '长'));
        activity.commentView.findViewById(R.id.tv_comment_send).performClick();
        assertEquals("文字数不能超过1000字!!!", ShadowToast.getTextOfLatestToast());
        input.setText("新回复");
        activity.commentView.findViewById(R.id.tv_comment_send).performClick();
        ServerRule.waitFor(() -> activity.dataSource.size() == 18 && "新回复".equals(sub(activity, 0).content));
        assertEquals(18, ApiClient.getService().getSubReplies("1", null, replyId, 1, 0, 100).toBlocking().first().list.size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Praise the reply, then a sub-reply.
        activity.praiseIcon.performClick();
        ServerRule.waitFor(() -> activity.isPraised);
        assertEquals("1", activity.replyApi.praise_num);
        assertTrue(ApiClient.getService().getDynamicReplies("1", null, id, 1, 0, 1).toBlocking().first().list.get(0).isPraise);
        list.scrollToPosition(0);
        ServerRule.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dynamic_praise).performClick();
        ServerRule.waitFor(() -> "1".equals(sub(activity, 0).praise_num));
        assertTrue(ApiClient.getService().getSubReplies("1", null, replyId, 1, 0, 1).toBlocking().first().list.get(0).isPraise);
    }

    static DynamicSubReplyApi sub(DynamicReplyDetailActivity activity, int position) {
        return position < activity.dataSource.size() ? (DynamicSubReplyApi) activity.dataSource.get(position) : new DynamicSubReplyApi();
    }
}

/*
 * Robolectric tests of the community search page against a local fake server. A search loads two
 * communities and asserts a single match. Opening a result waits until the page knows the user's
 * role, then starts the community page. The first test checks that an opened community and a
 * viewed post return as history when the search input is blank. The second checks that the owner
 * controls appear only in a community created for the test.
 */
package com.eltevio.dgc;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.db.bean.History;
import com.eltevio.dgc.activity.CommunityInfoActivity;
import com.eltevio.dgc.activity.CommunityPageActivity;
import com.eltevio.dgc.util.DBManager;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selnotia.coupon.R;
import selnotia.lbbs.LbbsPostViewActivity;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

/**
 * Robolectric runs the activities on the JVM; the main looper is drained by hand where queued work
 * must finish.
 */
@RunWith(RobolectricTestRunner.class)
public class HopeActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void anOpenedResultAndAnOpenedPostAreListedNextTimeAndBlankInputKeepsTheList() throws Exception {
        // The key matches only the first community, so open() taps the one result.
        HopeActivity activity = search("读书");
        assertEquals(CommunityPageActivity.class.getName(), open(activity).getComponent().getClassName());
        // Opening a result stores that community's app kind in the session, and later pages use
        // it.
        assertEquals("7", UserSession.getInstance().getAppKind());
        // The fake server gets post 42 before the post page opens, so its details load from there.
        server.state().posts.put("42", record("post_id", "42", "uid", "1", "subject", "春游", "content", "周六去爬山"));
        LbbsPostViewActivity post = Robolectric.buildActivity(LbbsPostViewActivity.class, new Intent().putExtra("post_id", "42")).setup().get();
        // Blocks until the post page has written a history row, so the next page reads it.
        ServerRule.waitFor(() -> !DBManager.getInstance(post).getDaoSession().loadAll(History.class).isEmpty());
        HopeActivity again = Robolectric.buildActivity(HopeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_search)).setText("  ");
        // Input of only spaces keeps the list instead of searching.
        again.findViewById(R.id.tv_search).performClick();
        // Draining the main looper runs the work the click queued before the lists are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) again.findViewById(R.id.lv_community);
        // Only the community opened earlier is listed, by its name.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("读书会", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_app_name)).getText().toString());
        // The posts opened before are listed too, each opening its post.
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        View row = history.getAdapter().getView(0, null, history);
        // The expected history text starts with a space before the post subject.
        assertEquals(" 春游", ((TextView) row.findViewById(R.id.history_text)).getText().toString());
        history.performItemClick(row, 0, 0);
        // Tapping the history row starts a page for the stored post id.
        assertEquals("42", shadowOf(again).getNextStartedActivity().getStringExtra("post_id"));
    }

    @Test
    public void aFounderHasTheOwnerControlsInItsOwnCommunityOnly() throws Exception {
        // Creates an extra community named for this test, with the fake server's fixture.
        CommunityFixture.create(server, "夜读", -2);
        for (String key : new String[]{"读书", "夜读"}) {
            // Each round searches and opens one community, then builds both pages fresh, so they
            // read that community from the session.
            open(search(key));
            CommunityPageActivity page = Robolectric.buildActivity(CommunityPageActivity.class).setup().get();
            CommunityInfoActivity info = Robolectric.buildActivity(CommunityInfoActivity.class).setup().get();
            // The owner controls must show only in the community the fixture created and stay
            // hidden in the other.
            int shown = key.equals("夜读") ? View.VISIBLE : View.GONE;
            assertEquals(shown, page.findViewById(R.id.community_page_vip).getVisibility());
            assertEquals(shown, info.findViewById(R.id.rl_manage_community).getVisibility());
        }
    }

    /** Taps the first search result; the community page opens once the user's power there is known. */
    private static Intent open(HopeActivity activity) throws Exception {
        // Row 0 of the result list is tapped through its own view, since the row handles the click
        // itself.
        ListView results = (ListView) activity.findViewById(R.id.lv_result);
        results.getAdapter().getView(0, null, results).performClick();
        // The start is only peeked while waiting, and taken once it exists.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Resets both communities on the fake server each time, so searching twice in one test sees
     * the same data.
     */
    private HopeActivity search(String key) throws Exception {
        server.state().communities.put("7", record("app_kind", "7", "app_name", "读书会", "app_desc", "每周读一本书", "user_num", 3, "kind_num", 2));
        server.state().communities.put("8", record("app_kind", "8", "app_name", "跑步", "app_desc", "晨跑", "user_num", 1, "kind_num", 1));
        HopeActivity activity = Robolectric.buildActivity(HopeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        activity.findViewById(R.id.tv_search).performClick();
        // An empty status text marks the end of the search.
        ServerRule.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_empty)).getText().length() == 0);
        ListView list = (ListView) activity.findViewById(R.id.lv_result);
        // Footer views are left out of the count, so exactly one real result must match the key.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        return activity;
    }
}

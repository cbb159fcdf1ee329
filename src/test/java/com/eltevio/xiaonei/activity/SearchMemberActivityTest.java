/*
 * Tests the member search. search seeds thirteen users named 王1 to 王13 in community 7 and one
 * named 王五 in community 8. It then opens the screen, types the key and taps search without
 * waiting. Results arrive a page of twelve at a time and are limited to the searcher's community.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;


import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.xiaonei.activity.LoginActivity2Test.*;
import static org.junit.Assert.*;
import static selnotia.util.Md5Util.md5;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class SearchMemberActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private SearchMemberActivity search(String key) {
        for (int i = 1; i <= 13; i++) {
            server.state().users.put("w" + i, record("uid", "w" + i, "user_name", "王" + i, "app_kind", "7"));
        }
        server.state().users.put("x", record("uid", "x", "user_name", "王五", "app_kind", "8"));
        SearchMemberActivity a = Robolectric.buildActivity(SearchMemberActivity.class).setup().get();
        type(a, R.id.et_search, key);
        a.findViewById(R.id.tv_search).performClick();
        return a;
    }

    @Test
    public void membersOfTheCommunityAreFoundByKeyAPageAtATime() throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "138", "pwd", md5("secret1"), "app_kind", "7"));
        login("138", "secret1", "登录成功");
        SearchMemberActivity a = search("王");
        // Thirteen matches in community 7 give a first page of 12; the community-8 user is never
        // counted.
        ServerRule.waitFor(() -> a.adapter.getCount() == 12);
        // Position 13 of the list view's own adapter, past the twelve results, is the load-more
        // view.
        View more = a.listView.getAdapter().getView(13, null, a.listView);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        ServerRule.waitFor(() -> a.adapter.getCount() == 13);
        // The second page holds only the 13th match, so the load-more view hides.
        assertEquals(View.GONE, more.getVisibility());
        assertEquals("王13", a.searchResults.get(12).user_name);
    }

    @Test
    public void noKeyAsksNothingAndWithoutLoginTheServerRefuses() throws Exception {
        // An empty key fills nothing; the next search has a key but no login, so the server
        // refuses it.
        SearchMemberActivity a = search("");
        type(a, R.id.et_search, "王");
        click(a, R.id.tv_search, "请先登录");
        assertEquals(0, a.adapter.getCount());
    }
}

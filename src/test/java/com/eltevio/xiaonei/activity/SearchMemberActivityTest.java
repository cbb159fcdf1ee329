package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.ListAdapter;

import com.eltevio.dgc.util.session.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selnotia.coupon.R;
import selnotia.util.Md5Util;
import server.ServerRule;

import static com.eltevio.xiaonei.activity.LoginActivity2Test.login;
import static com.eltevio.xiaonei.activity.LoginActivity2Test.type;
import static com.eltevio.xiaonei.activity.LoginActivity2Test.waitForToast;
import static org.junit.Assert.assertEquals;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class SearchMemberActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private SearchMemberActivity search(String key, boolean loggedIn) throws Exception {
        server.state().users.put("1001", record("uid", "1001", "phone", "13800000000", "pwd", Md5Util.md5("secret1"), "user_name", "老李", "app_kind", "7"));
        for (int i = 1; i <= 13; i++) {
            server.state().users.put("w" + i, record("uid", "w" + i, "user_name", "王" + i, "app_kind", "7"));
        }
        server.state().users.put("x", record("uid", "x", "user_name", "王五", "app_kind", "8"));
        if (loggedIn) {
            login("13800000000", "secret1");
        } else {
            UserSession.getInstance().setUid(-1);
        }
        SearchMemberActivity activity = Robolectric.buildActivity(SearchMemberActivity.class).setup().get();
        type(activity, R.id.et_search, key);
        activity.findViewById(R.id.tv_search).performClick();
        return activity;
    }

    @Test
    public void membersOfTheCommunityAreFoundByKeyAPageAtATime() throws Exception {
        SearchMemberActivity activity = search("王", true);
        ServerRule.waitFor(() -> activity.adapter.getCount() == 12);
        ListAdapter rows = activity.listView.getAdapter();
        View more = rows.getView(rows.getCount() - 1, null, activity.listView);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        ServerRule.waitFor(() -> activity.adapter.getCount() == 13);
        assertEquals(View.GONE, more.getVisibility());
        assertEquals("王13", activity.searchResults.get(12).user_name);
    }

    @Test
    public void noKeyAsksNothingAndWithoutLoginTheServerRefuses() throws Exception {
        SearchMemberActivity activity = search("", false);
        search("王", false);
        waitForToast("请先登录");
        assertEquals(0, activity.adapter.getCount());
    }
}

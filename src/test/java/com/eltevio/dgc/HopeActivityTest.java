package com.eltevio.dgc;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class HopeActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void searchShowsTheCommunitiesTheServerHolds() throws Exception {
        server.state().communities.put("7", record("app_kind", "7", "app_name", "读书会", "app_desc", "每周读一本书", "user_num", 3, "kind_num", 2));
        server.state().communities.put("8", record("app_kind", "8", "app_name", "跑步", "app_desc", "晨跑", "user_num", 1, "kind_num", 1));
        HopeActivity activity = Robolectric.buildActivity(HopeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("读书");
        activity.findViewById(R.id.tv_search).performClick();
        ServerRule.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_empty)).getText().length() == 0);
        ListView list = (ListView) activity.findViewById(R.id.lv_result);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
    }
}

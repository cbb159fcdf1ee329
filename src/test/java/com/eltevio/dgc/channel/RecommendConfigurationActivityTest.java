/*
 * The first test follows the recommended-post type from the community's settings into the radio
 * layout and UserSession. It then saves a new choice with the auto-hot switch and reopens the
 * screen to show that the type is now read locally. The second test checks that
 * PostPCRequestActivity shows an address ending in its Function_Id and that its button starts
 * ZXingScannerActivity.
 */
package com.eltevio.dgc.channel;

import android.content.Intent;
import android.widget.TextView;

import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.util.session.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static server.ServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class RecommendConfigurationActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void typeIsLoadedFromTheServerSavedAndThenReadLocally() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        // The server settings hold only a type of 2, so the first screen has to get its value from
        // the server.
        c.put("settings", record("appRecPostType", 2));
        RecommendConfigurationActivity a = buildActivity(RecommendConfigurationActivity.class).setup().get();
        // The type loads asynchronously, so the test polls the radio layout.
        waitFor(() -> a.radioLayout.getCheckNum() == 2);
        assertEquals(2, UserSession.getInstance().getAppRecPostType());
        a.radioLayout.setSelectNum(3);
        a.findViewById(R.id.authentication_tv).performClick();
        waitFor(a::isFinishing);
        // Saving type 3 with the switch still checked stores isOpenHotRecAuto as 0 next to the
        // type.
        assertEquals(record("appRecPostType", 3, "isOpenHotRecAuto", 0), c.get("settings"));
        // With the server settings now empty, the new screen's immediate check of 3 can only pass
        // if the type was kept locally.
        c.put("settings", record());
        RecommendConfigurationActivity again = buildActivity(RecommendConfigurationActivity.class).setup().get();
        assertEquals(3, again.radioLayout.getCheckNum());
        again.recommendSwitch.setChecked(false);
        again.findViewById(R.id.authentication_tv).performClick();
        waitFor(again::isFinishing);
        // With the type unchanged and the switch unchecked, the saved settings hold only
        // isOpenHotRecAuto set to 1.
        assertEquals(record("isOpenHotRecAuto", 1), c.get("settings"));
    }

    @Test
    public void pcAccessShowsTheAddressAndOpensTheScanner() {
        PostPCRequestActivity a = buildActivity(PostPCRequestActivity.class, new Intent().putExtra("Function_Id", "f9")).setup().get();
        // The shown address ends with the "Function_Id" extra, "f9".
        assertEquals("p.portal.example/f9", ((TextView) a.findViewById(R.id.tv_pc_net)).getText().toString());
        a.findViewById(R.id.bt_start_scan).performClick();
        assertEquals(ZXingScannerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}

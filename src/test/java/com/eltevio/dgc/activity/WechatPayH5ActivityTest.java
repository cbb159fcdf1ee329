package com.eltevio.dgc.activity;

import android.content.Intent;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.dgc.activity.PayDetailPageActivityTest.checkout;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.choose;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.login;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.order;
import static com.eltevio.dgc.activity.PayDetailPageActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WechatPayH5ActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void thePayPageLoadsAndTheUnpaidOrderIsReportedOnReturn() throws Exception {
        Map<String, Object> user = login(server.state(), "1001", 0);
        PayDetailPageActivity page = checkout();
        choose(page.payMethodView, 1);
        page.findViewById(R.id.arrival_pay_ll).performClick();
        ServerRule.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page).getNextStartedActivity();
        ActivityController<WechatPayH5Activity> controller = Robolectric.buildActivity(WechatPayH5Activity.class, intent).setup();
        WechatPayH5Activity h5 = controller.get();
        Uri loaded = Uri.parse(shadowOf((android.webkit.WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(Uri.parse(h5.getString(R.string.server_host)).getAuthority(), loaded.getAuthority());
        assertTrue(loaded.getQueryParameter("mweb_url").contains("out_trade_no=" + order(user).get("order_sn")));
        controller.pause().stop().restart().start().resume();
        ServerRule.waitFor(h5::isFinishing);
        assertEquals("支付失败", toast());
        assertFalse(page.isFinishing());
    }
}

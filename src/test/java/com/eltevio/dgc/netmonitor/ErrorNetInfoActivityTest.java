/*
 * Checks the network error log. With the server stopped, a login attempt fails.
 * ErrorNetInfoActivity then lists that one failure, and its title's right button shares the record
 * text through a chooser. When no request has failed, the screen says so with a toast.
 */
package com.eltevio.dgc.netmonitor;

import android.content.Intent;
import android.widget.EditText;

import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.eltevio.xiaonei.activity.LoginActivity2;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorNetInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aRequestWithoutTheNetworkIsListedAndExported() throws Exception {
        // Stopping the server turns the login request into a connection failure, which is the
        // record the screen later lists.
        server.server.stop();
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("138");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.tv_login_in).performClick();
        ServerRule.waitFor(() -> "登录失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        ErrorNetInfoActivity activity = Robolectric.buildActivity(ErrorNetInfoActivity.class).setup().get();
        // Records load asynchronously, so the test polls until the adapter holds the single
        // failure.
        ServerRule.waitFor(() -> activity.adapter.getItemCount() == 1);
        ((OCTitleLayout) activity.findViewById(R.id.title)).getRightBtn().performClick();
        // The share is started as a chooser, so the actual send intent is the EXTRA_INTENT inside
        // it.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("ConnectException"));
    }

    @Test
    public void noRecordsAreSaidSo() throws Exception {
        // No request has failed during this test, so the empty-list toast is expected.
        Robolectric.buildActivity(ErrorNetInfoActivity.class).setup();
        ServerRule.waitFor(() -> "暂无网络错误记录".equals(ShadowToast.getTextOfLatestToast()));
    }
}

package com.eltevio.dgc.netmonitor;

import android.content.Intent;

import com.eltevio.dgc.widget.custom.OCTitleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorNetInfoActivityTest {

    @Test
    public void theRecordsTheLoaderReadsAreListedAndExported() throws Exception {
        try (FileOutputStream out = new FileOutputStream(NetInfoLoader.recordFile(RuntimeEnvironment.getApplication()))) {
            out.write("10:01 timeout lbbs/get_acts\n\n10:02 500 c/login_app_comm2\n".getBytes("UTF-8"));
        }
        ErrorNetInfoActivity activity = Robolectric.buildActivity(ErrorNetInfoActivity.class).setup().get();
        ServerRule.waitFor(() -> activity.adapter.getItemCount() == 2);
        ((OCTitleLayout) activity.findViewById(R.id.title)).getRightBtn().performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("10:01 timeout lbbs/get_acts\n10:02 500 c/login_app_comm2\n", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noRecordsAreSaidSo() throws Exception {
        Robolectric.buildActivity(ErrorNetInfoActivity.class).setup();
        ServerRule.waitFor(() -> "暂无网络错误记录".equals(ShadowToast.getTextOfLatestToast()));
    }
}

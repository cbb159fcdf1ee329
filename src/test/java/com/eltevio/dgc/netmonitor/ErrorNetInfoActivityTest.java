package com.eltevio.dgc.netmonitor;

import android.content.Intent;

import com.eltevio.dgc.widget.custom.OCTitleLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorNetInfoActivityTest {

    @Test
    public void theRecordsTheLoaderReadsAreListedAndExported() throws Exception {
        Files.write(NetInfoLoader.recordFile(RuntimeEnvironment.getApplication()).toPath(), "10:01 timeout\n\n10:02 500\n".getBytes("UTF-8"));
        ErrorNetInfoActivity activity = Robolectric.buildActivity(ErrorNetInfoActivity.class).setup().get();
        ServerRule.waitFor(() -> activity.adapter.getItemCount() == 2);
        ((OCTitleLayout) activity.findViewById(R.id.title)).getRightBtn().performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("10:01 timeout\n10:02 500\n", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noRecordsAreSaidSo() throws Exception {
        Robolectric.buildActivity(ErrorNetInfoActivity.class).setup();
        ServerRule.waitFor(() -> "暂无网络错误记录".equals(ShadowToast.getTextOfLatestToast()));
    }
}

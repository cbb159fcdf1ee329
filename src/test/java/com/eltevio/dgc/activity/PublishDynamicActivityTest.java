/*
 * Drives the publish-dynamic screen under Robolectric against the ServerRule server. The first
 * test checks that whitespace-only text is refused with a toast. It then appends real text,
 * publishes it, and reads the stored dynamic back through the dynamic list API once the screen has
 * finished. The second test checks that leaving with unsent text asks first. A negative answer
 * keeps the screen open, and a positive answer from the cancel view finishes it.
 */
package com.eltevio.dgc.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.eltevio.api.ApiClient;
import com.eltevio.xiaonei.dynamic.DynamicTestData;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void refusesAnEmptyDynamicThenPublishesText() throws Exception {
        DynamicTestData.login(server, "1", "13800000001");
        PublishDynamicActivity activity = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        // Three spaces are enough for the blank check to refuse the post, so that check must
        // ignore surrounding whitespace.
        activity.richEditView.getCurFousEditText().append("   ");
        activity.publishView.performClick();
        assertEquals("请输入动态内容或添加图片", ShadowToast.getTextOfLatestToast());
        activity.richEditView.getCurFousEditText().append("第一条动态");
        assertTrue(activity.publishView.isEnabled());
        activity.publishView.performClick();
        // Publishing runs asynchronously, and the screen finishes once it is done. Waiting for
        // that keeps the list query below from running before the post is stored.
        ServerRule.waitFor(activity::isFinishing);
        // The stored content keeps the three leading spaces typed earlier, so whitespace only
        // counts for the emptiness check and is not stripped from what is sent.
        assertEquals("   第一条动态", ApiClient.getDynamicApi().getDynamicList("7", "1", 0, 15).toBlocking().first().list.get(0).content);
    }

    @Test
    public void leavingAsksFirst() {
        PublishDynamicActivity activity = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        activity.richEditView.getCurFousEditText().append("写了一半");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dialog's click handling and anything it posts run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The cancel view must lead to the same confirmation dialog as the back key.
        activity.cancelView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

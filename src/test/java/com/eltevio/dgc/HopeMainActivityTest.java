package com.eltevio.dgc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.xiaonei.activity.CreateCommunityActivity;
import com.eltevio.xiaonei.activity.RegisterActivity2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class HopeMainActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private HopeMainActivity resumeWithClipboard(String text) {
        HopeMainActivity activity = Robolectric.buildActivity(HopeMainActivity.class).setup().get();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    @Test
    public void copiedInviteTextOpensSignUpWithTheInviter() throws Exception {
        server.state().communities.put("7", record("app_kind", "7", "app_name", "读书会", "uid", "1001", "invite_text", "#读书会#7"));
        HopeMainActivity activity = resumeWithClipboard("#读书会#7");
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", UserSession.getInstance().getString("invited_uid"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unknownTextOrNoServerShowsWhyAndOpensNothing() throws Exception {
        HopeMainActivity activity = resumeWithClipboard("随便一段话");
        ServerRule.waitFor(() -> "没有找到对应的社区".equals(ShadowToast.getTextOfLatestToast()));
        server.server.stop();
        activity = resumeWithClipboard("#读书会#7");
        ServerRule.waitFor(() -> "查询失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void entriesOpenTheirScreensAndTheTermsPartIsColoured() {
        HopeMainActivity activity = Robolectric.buildActivity(HopeMainActivity.class).setup().get();
        TextView terms = (TextView) activity.findViewById(R.id.tv_desc);
        Spanned text = (Spanned) terms.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("《服务条款》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        terms.performClick();
        assertEquals(activity.getString(R.string.server_host) + "terms.html",
                shadowOf(activity).getNextStartedActivity().getBundleExtra("data").getString("load_url"));
        int[] entries = {R.id.rl_search, R.id.rl_scan, R.id.btn_create_app};
        Class<?>[] screens = {HopeActivity.class, ZXingScannerActivity.class, CreateCommunityActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

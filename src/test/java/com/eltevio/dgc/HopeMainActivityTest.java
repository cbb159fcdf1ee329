/*
 * Robolectric tests for the launcher screen HopeMainActivity, run against the fake server that
 * ServerRule holds for each test. resumeWithClipboard builds and sets up the screen, then puts
 * text on the clipboard and runs main-looper tasks due within 300 ms, so the screen can act on
 * that text. started reads which activity the screen launched, optionally after clicking a view
 * first. The first test runs three clipboard cases in order: unmatched text, a matching invite
 * text, and the same text with the server stopped. The second test checks the coloured terms span
 * and the target screen of each entry.
 */
package com.eltevio.dgc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eltevio.dgc.activity.ZXingScannerActivity;
import com.eltevio.dgc.util.session.UserSession;
import com.eltevio.xiaonei.activity.CreateCommunityActivity;
import com.eltevio.xiaonei.activity.RegisterActivity2;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class HopeMainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ClipboardManager clipboard;

    /**
     * The clip is set only after setup, so whatever reads it has to run in the 300 ms idle window;
     * idleFor advances the paused main looper by that much before returning.
     */
    private HopeMainActivity resumeWithClipboard(String text) {
        HopeMainActivity a = Robolectric.buildActivity(HopeMainActivity.class).setup().get();
        clipboard = (ClipboardManager) a.getSystemService(HopeMainActivity.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return a;
    }

    /**
     * An entry of 0 clicks nothing and only reads what was already started; getNextStartedActivity
     * consumes that intent, so each call reports a different launch.
     */
    private static String started(HopeMainActivity a, int entry) {
        if (entry != 0) {
            a.findViewById(entry).performClick();
        }
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void copiedInviteTextOpensSignUpWithTheInviterUnknownTextOrNoServerIsSaidSo() throws Exception {
        resumeWithClipboard("随便一段话");
        ServerRule.waitFor(() -> "没有找到对应的社区".equals(ShadowToast.getTextOfLatestToast()));
        // The stored invite_text equals the clipboard text used next, and its uid 1001 is the
        // inviter expected in the session afterwards.
        server.state().communities.put("7", record("app_kind", "7", "uid", "1001", "invite_text", "#读书会#7"));
        HopeMainActivity a = resumeWithClipboard("#读书会#7");
        // peekNextStartedActivity leaves the intent in place, so started(a, 0) can still consume
        // it on the next line.
        ServerRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity2.class.getName(), started(a, 0));
        assertEquals("1001", UserSession.getInstance().getString("invited_uid"));
        // A matched invite leaves the clipboard holding an empty string, so the same text is not
        // acted on twice.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With the server stopped the lookup fails, so no screen starts and the query-failed toast
        // appears instead.
        server.server.stop();
        assertNull(shadowOf(resumeWithClipboard("#读书会#7")).getNextStartedActivity());
        ServerRule.waitFor(() -> "查询失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void entriesOpenTheirScreensAndTheTermsPartIsColoured() {
        HopeMainActivity a = Robolectric.buildActivity(HopeMainActivity.class).setup().get();
        TextView terms = (TextView) a.findViewById(R.id.tv_desc);
        Spanned text = (Spanned) terms.getText();
        // Only the first foreground-colour span is checked; it must cover exactly the 《服务条款》 part.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("《服务条款》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        terms.performClick();
        // Tapping the terms text starts a screen whose "data" bundle carries load_url, built as
        // the server_host string plus "terms.html"; reading it here consumes that launch before
        // the entry checks below.
        assertEquals(a.getString(R.string.server_host) + "terms.html", shadowOf(a).getNextStartedActivity().getBundleExtra("data").getString("load_url"));
        assertEquals(HopeActivity.class.getName(), started(a, R.id.rl_search));
        assertEquals(ZXingScannerActivity.class.getName(), started(a, R.id.rl_scan));
        assertEquals(CreateCommunityActivity.class.getName(), started(a, R.id.btn_create_app));
    }
}

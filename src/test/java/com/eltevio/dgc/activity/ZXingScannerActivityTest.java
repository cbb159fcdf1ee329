/*
 * Tests decoding QR codes from pictures, both picked from storage and long-pressed in a post. qr
 * renders text as a 240 by 240 PNG. scan writes that PNG to the cache directory, opens the
 * scanner, and answers the picker the scanner starts with the file's URI. opened waits for the
 * MoreInfoWebViewActivity launch and returns its load_url. pick binds an ImageLongPressListener to
 * an ImageView, long-presses it, and clicks an entry of the "scan_or_save" dialog. Native graphics
 * mode is used so that Bitmap compression and decoding work on real pixels.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.eltevio.dgc.util.StorageUtil;
import com.eltevio.xiaonei.scan.ImageLongPressListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZXingScannerActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    // A PNG of the text's QR code; blank for "".
    static byte[] qr(String text) throws Exception {
        // Pixels are stored row-major: index i is column i % 240 of row i / 240. For example, i =
        // 241 is the pixel at (1, 1).
        int[] pixels = new int[240 * 240];
        // QRCodeWriter rejects empty contents, so an empty string gets an unset BitMatrix instead,
        // which renders as an all-white image.
        BitMatrix m = text.isEmpty() ? new BitMatrix(240) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int i = 0; i < pixels.length; i++) {
            // Set modules become opaque black and unset ones opaque white.
            pixels[i] = m.get(i % 240, i / 240) ? 0xff000000 : 0xffffffff;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    // Opened as the landing screen's scan entry opens it; the picture is picked.
    private Activity scan(String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        Files.write(file.toPath(), qr(text));
        Activity a = Robolectric.buildActivity(ZXingScannerActivity.class).setup().get();
        // The scanner starts a picture picker as soon as it is set up. Answering that launch with
        // RESULT_OK and the file URI stands in for the user choosing the picture.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return a;
    }

    private static String opened(Activity a) throws Exception {
        ServerRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the launch, so each call sees the next one. The
        // assertion fails if anything other than the web screen was started.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreInfoWebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getBundleExtra("data").getString("load_url");
    }

    // Long-presses a post image, bound as the post renderer binds it, and picks a dialog entry.
    private String pick(FragmentActivity a, String imageId, int entry) throws Exception {
        ImageView image = new ImageView(a);
        image.setOnLongClickListener(new ImageLongPressListener(imageId, a, 1));
        image.performLongClick();
        // Idling lets the long-press show its dialog fragment before the fragment is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing old toasts makes the wait below end only on a toast or a launch caused by this
        // pick.
        ShadowToast.reset();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("scan_or_save")).getView().findViewById(entry).performClick();
        // The scan entry opens the web screen without a toast, so in that case the returned text
        // can be null.
        ServerRule.waitFor(() -> getTextOfLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null);
        return getTextOfLatestToast();
    }

    @Test
    public void aLinkOpensOtherTextIsResolvedByTheServerAndNoCodeIsSaidSo() throws Exception {
        assertEquals("http://cs.qr.example/abc", opened(scan("http://cs.qr.example/abc")));
        server.state().communities.put("7", record("app_kind", "7", "invite_text", "#读书会#7"));
        // Text matching a community's invite_text opens that community's app_info download page on
        // the local server, with d_app_kind set to 7.
        assertTrue(opened(scan("#读书会#7")).endsWith(":" + server.server.port() + "/souldownload/app_info?d_app_kind=7"));
        scan("not a community");
        // Text that is neither a link nor a known invite is answered asynchronously, so the test
        // waits for the toast.
        ServerRule.waitFor(() -> "无法识别该二维码".equals(getTextOfLatestToast()));
        scan("");
        // A blank image is asserted at once, without waiting, so its "no code found" toast must be
        // shown synchronously with the picker result.
        assertEquals("未识别到二维码", getTextOfLatestToast());
    }

    @Test
    public void aLongPressedImageIsSavedAndItsCodeScannedUnlessTheServerLacksIt() throws Exception {
        // Only image "77" exists on the server, so saving "78" has to fail.
        server.state().files.put("77", qr("http://cs.qr.example/abc"));
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(a.getString(R.string.xn_save_failed), pick(a, "78", R.id.tv_save_img));
        assertEquals(a.getString(R.string.xn_save_success), pick(a, "77", R.id.tv_save_img));
        File[] saved = StorageUtil.getImageDir().listFiles();
        // Exactly one non-empty file is expected, so the failed save of "78" must leave nothing
        // behind.
        assertTrue(saved.length == 1 && saved[0].length() > 0);
        // The scan entry decodes the long-pressed image fetched for "77" and opens the link
        // encoded in it.
        pick(a, "77", R.id.tv_scan_img);
        assertEquals("http://cs.qr.example/abc", opened(a));
    }
}

package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZXingScannerActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** A PNG picture of the text's QR code (or a blank one for null). */
    public static byte[] qrPicture(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Opens the scanner as the landing screen's scan entry does and picks the picture. */
    private ZXingScannerActivity scan(String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(qrPicture(text));
        }
        ZXingScannerActivity activity = Robolectric.buildActivity(ZXingScannerActivity.class).setup().get();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    private static String openedUrl(Activity activity) throws Exception {
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreInfoWebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getBundleExtra("data").getString("load_url");
    }

    @Test
    public void aLinkOpensInTheWebPageAndOtherTextIsResolvedByTheServer() throws Exception {
        assertEquals("http://cs.qr.example/abc", openedUrl(scan("http://cs.qr.example/abc")));
        server.state().communities.put("7", record("app_kind", "7", "app_name", "读书会", "invite_text", "#读书会#7"));
        assertEquals("http://127.0.0.1:" + server.server.port() + "/souldownload/app_info?d_app_kind=7", openedUrl(scan("#读书会#7")));
    }

    @Test
    public void unknownTextOrAPictureWithoutACodeIsSaidSo() throws Exception {
        scan("not a community");
        ServerRule.waitFor(() -> "无法识别该二维码".equals(ShadowToast.getTextOfLatestToast()));
        scan(null);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }
}

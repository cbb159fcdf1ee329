package com.eltevio.xiaonei.scan;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.eltevio.dgc.util.StorageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import selnotia.coupon.R;
import server.ServerRule;

import static com.eltevio.dgc.activity.ZXingScannerActivityTest.qrPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLongPressListenerTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Long-presses a post image (as the post renderer binds it) and picks the dialog's entry. */
    private static void pick(FragmentActivity activity, String imageId, int entry) {
        ImageView image = new ImageView(activity);
        image.setOnLongClickListener(new ImageLongPressListener(imageId, activity, 1));
        image.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("scan_or_save");
        dialog.getView().findViewById(entry).performClick();
    }

    @Test
    public void aLongPressedImageIsSavedAndItsCodeScanned() throws Exception {
        server.state().files.put("77", qrPicture("http://cs.qr.example/abc"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pick(activity, "77", R.id.tv_save_img);
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.xn_save_success), ShadowToast.getTextOfLatestToast());
        File[] saved = StorageUtil.getImageDir().listFiles();
        assertTrue(saved.length == 1 && saved[0].length() > 0);
        pick(activity, "77", R.id.tv_scan_img);
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("http://cs.qr.example/abc", shadowOf(activity).getNextStartedActivity().getBundleExtra("data").getString("load_url"));
    }

    @Test
    public void anImageTheServerLacksIsNotSaved() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pick(activity, "78", R.id.tv_save_img);
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.xn_save_failed), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric test for PublishDynamicActivity2, the post editor, against ServerRule's fake server.
 * It types text and an emoji, then adds two pictures through the picker screen. It answers the
 * picker's own system request with two content URIs backed by an in-memory JPEG, and hands the
 * picker's result back to the editor. The editor uploads each picture and keeps the server paths
 * in selectedPaths. After publishing, the test reads the newest post back through ApiClient and
 * compares its text and pictures.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.xiaonei.dynamic.DynamicTestData;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import selnotia.coupon.R;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivity2Test {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void publishesTextWithUploadedPictures() throws Exception {
        DynamicTestData.login(server, "1", "13800000001");
        PublishDynamicActivity2 activity = Robolectric.buildActivity(PublishDynamicActivity2.class,
                new Intent().setClassName("selnotia.coupon", PublishDynamicActivity2.class.getName())).setup().get();
        // The text is appended to the focused rich-edit field; emoji grid item 0 becomes
        // [emoji_smile] in the published content.
        activity.richEditView.getCurFousEditText().append("今天的照片");
        ((GridView) activity.postContentView.findViewById(R.id.gv_panel_emoji)).performItemClick(null, 0, 0);

        // The add tile opens the picker for up to 9; two pictures come back and are uploaded.
        GridView grid = (GridView) activity.findViewById(R.id.gv_pic_list);
        // With no pictures, position 0 is the add tile, and it opens the picker with room for 9.
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(9, pick.getIntExtra("can_add_image_count", 0));
        AddPhotosActivity picker = Robolectric.buildActivity(AddPhotosActivity.class, pick).setup().get();
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://pics/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://pics/2")));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // One 40×30 JPEG, encoded with ImageIO, provides the bytes for both pictures.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        for (int i = 1; i <= 2; i++) {
            // Each URI gets its own stream over a copy of the bytes, since a stream can be read
            // only once.
            shadowOf(picker.getContentResolver()).registerInputStream(clip.getItemAt(i - 1).getUri(), new ByteArrayInputStream(jpeg.toByteArray()));
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        // The picker has started its own request; answering it with ClipData returns both URIs at
        // once.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        // The picker's result is forwarded to the request the editor made, which starts the
        // uploads.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ServerRule.waitFor(() -> activity.selectedPaths.size() == 2 && !activity.loadingDialog.isShowing());
        // Two pictures plus the add tile make 3 grid items.
        assertEquals(3, grid.getAdapter().getCount());
        // Every path the editor keeps is a key in the server's file store, so both pictures were
        // uploaded.
        assertTrue(server.state().files.keySet().containsAll(activity.selectedPaths));
        grid.performItemClick(null, 2, 2);
        // After two pictures the add tile sits at position 2 and allows 9 − 2 = 7 more.
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("can_add_image_count", 0));

        activity.publishButton.performClick();
        ServerRule.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The newest post in community 1 is read back through the blocking API, and its id is used
        // to fetch the details.
        int id = ApiClient.getDynamicApi().getDynamicList(null, "1", 0, 1).toBlocking().first().list.get(0).dynamic_id;
        CommunityDynamicDetailApi detail = ApiClient.getService().getDynamicDetail("1", null, id).toBlocking().first();
        assertEquals("今天的照片[emoji_smile]", detail.content);
        // The published picture list equals selectedPaths, in the same order.
        assertEquals(activity.selectedPaths, detail.img_list);
    }
}

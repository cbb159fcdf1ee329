/*
 * Posts text plus one uploaded picture through the FilePostFragment hosted in PostFileActivity.
 * User "2" logs in, text is typed into the first child of the scroll view's editor, and the
 * fragment is handed a chosen photo through onActivityResult. The upload callback is then reported
 * as succeeding with image id 900. After tapping next, the test waits for the activity to finish
 * and checks the single stored post's subject, content and kind_id.
 */
package com.eltevio.dgc.channel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltevio.dgc.channel.file.PostFileActivity;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class FilePostFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void textAndAnUploadedPictureArePosted() throws Exception {
        server.state().users.put("2", record("uid", "2", "user_name", "读者", "tx_id", "0"));
        CommunityFixture.login(server, "2");
        PostFileActivity activity = Robolectric.buildActivity(PostFileActivity.class, new Intent().putExtra("kind_id", "3")).setup().get();
        FilePostFragment fragment = (FilePostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The test relies on the text box being the first child inside the scroll view's first
        // child.
        ViewGroup editor = (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.scrollView)).getChildAt(0);
        ((EditText) editor.getChildAt(0)).setText("野餐\n照片如下");

        // The picture's upload (comm/comm_up_img) answers with the id of the stored image.
        server.state().files.put("900", new byte[]{1, 2});
        PhotoItem photo = new PhotoItem();
        // A real PNG file is written because the fragment is given this path as the chosen photo.
        File picture = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo.setPath(picture.getPath());
        ArrayList<PhotoItem> photos = new ArrayList<>();
        photos.add(photo);
        // Request code 2, with RESULT_PHOTOS_CHOSEN and a "chosen_photos_data" list, imitates the
        // photo picker's answer.
        fragment.onActivityResult(2, AddPhotosActivity.RESULT_PHOTOS_CHOSEN, new Intent().putExtra("chosen_photos_data", photos));
        // Calling the callback directly marks this path as uploaded under id 900, the id the
        // server holds in files.
        new FileUploadCallback(fragment, photo.getPath()).onUploadSuccess("900", photo.getPath());

        fragment.getView().findViewById(R.id.tv_next).performClick();
        ServerRule.waitFor(activity::isFinishing);
        // The server holds only this one post, so the first value is the one just made.
        Map<String, Object> post = server.state().posts.values().iterator().next();
        // The subject is the content's first line. The content adds an [img:900] marker for the
        // picture, and kind_id repeats the "kind_id" extra.
        assertEquals("野餐|野餐\n照片如下[img:900]|3", post.get("subject") + "|" + post.get("content") + "|" + post.get("kind_id"));
    }
}

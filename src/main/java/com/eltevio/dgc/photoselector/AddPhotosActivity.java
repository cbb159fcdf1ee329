/*
 * initData opens the system content picker right away, and onActivityResult copies the chosen
 * pictures into the cache and then finishes. Multiple selection is requested only when more than
 * one picture may be added. The count is capped again on return because the picker receives no
 * count limit. A cancelled pick finishes without setting a result, so the caller sees the default
 * cancelled code.
 */
package com.eltevio.dgc.photoselector;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo picker: lets the user choose up to "can_add_image_count" pictures from storage, copies
 * them to local files and answers result 99 with "chosen_photos_data" (PhotoItems whose path is
 * the local file).
 */
public class AddPhotosActivity extends BaseFragmentActivity {

    /** Result code the callers read as "photos chosen". */
    public static final int RESULT_PHOTOS_CHOSEN = 99;

    private static final int REQUEST_PICK = 1;

    private int maxCount;

    @Override
    protected void initData() {
        // Defaults to 9 when the caller passes no count.
        maxCount = getIntent().getIntExtra("can_add_image_count", 9);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            // Multiple picks arrive as ClipData, while a single pick may arrive only through
            // getData, so both are read.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<PhotoItem> photos = new ArrayList<>();
            // Stops once maxCount copies succeed, and failed copies don't count. Example: with
            // maxCount 3 and five picks where the second is unreadable, picks 1, 3 and 4 are kept
            // and pick 5 is never copied.
            for (int i = 0; i < uris.size() && photos.size() < maxCount; i++) {
                String path = copyToLocalFile(uris.get(i), i);
                if (path != null) {
                    PhotoItem item = new PhotoItem();
                    item.setPath(path);
                    photos.add(item);
                }
            }
            Intent result = new Intent();
            result.putExtra("chosen_photos_data", photos);
            // Set even when no copy succeeded, so callers may receive result 99 with an empty
            // list.
            setResult(RESULT_PHOTOS_CHOSEN, result);
        }
        // Finishes in every case, including any other request code.
        finish();
    }

    /** Copies the picture to the app's cache; null when it can't be read. */
    private String copyToLocalFile(Uri uri, int index) {
        File dir = new File(getCacheDir(), "photos");
        dir.mkdirs();
        // Time plus index keeps the names distinct within one batch, whose copies may share a
        // millisecond.
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}

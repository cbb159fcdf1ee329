package com.eltevio.dgc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.eltevio.dgc.photoselector.PhotoItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditCommunityInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void editedNameDescriptionAndPickedIconAreSavedAndShown() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", 0);
        EditCommunityInfoActivity a = Robolectric.buildActivity(EditCommunityInfoActivity.class).setup().get();
        ServerRule.waitFor(() -> a.communityInfo != null);

        a.findViewById(R.id.rl_community_name).performClick();
        ShadowActivity.IntentForResult forName = shadowOf(a).getNextStartedActivityForResult();
        EditCommunityNameActivity name = Robolectric.buildActivity(EditCommunityNameActivity.class, forName.intent).setup().get();
        assertEquals("读书会", name.nameEditText.getText().toString());
        name.nameEditText.setText(" ");
        assertFalse(name.saveButton.isEnabled());
        name.nameEditText.setText("夜读会");
        name.saveButton.performClick();
        shadowOf(a).receiveResult(forName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("夜读会", c.get("app_name"));
        assertEquals("夜读会", a.nameTextView.getText().toString());

        a.findViewById(R.id.rl_community_desc).performClick();
        ShadowActivity.IntentForResult forDesc = shadowOf(a).getNextStartedActivityForResult();
        EditCommunityDescActivity desc = Robolectric.buildActivity(EditCommunityDescActivity.class, forDesc.intent).setup().get();
        desc.descEditText.setText("每周一本");
        assertEquals("还剩136/字", desc.limitTextView.getText().toString());
        desc.saveButton.performClick();
        ShadowToast.reset();
        shadowOf(a).receiveResult(forDesc.intent, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        ServerRule.waitFor(() -> "每周一本".equals(c.get("app_desc")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("每周一本", a.descTextView.getText().toString());

        File png = new File(a.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoItem item = new PhotoItem();
        item.setPath(png.getPath());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(item);
        a.openPhotoSelector(null, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 99, new Intent().putExtra("chosen_photos_data", picked));
        ServerRule.waitFor(() -> c.get("app_logo") != null);
        assertTrue(server.state().files.containsKey(c.get("app_logo")));
    }

    @Test
    public void onlyTheFounderMaySave() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", 0);
        c.put("uid", "someone-else");
        EditCommunityInfoActivity a = Robolectric.buildActivity(EditCommunityInfoActivity.class).setup().get();
        ServerRule.waitFor(() -> a.communityInfo != null);
        a.findViewById(R.id.rl_community_name).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("extra_data", "夜读会"));
        ServerRule.waitFor(() -> "没有修改权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("读书会", c.get("app_name"));
    }
}

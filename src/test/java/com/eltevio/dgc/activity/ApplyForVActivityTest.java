/*
 * Robolectric tests for ApplyForVActivity, the paged application form, against ServerRule's fake
 * server and a community made by CommunityFixture. The first test goes through the form in order.
 * The info page rejects empty fields, then accepts them and moves the viewPager to page 1. The
 * picture page rejects missing pictures until each of three slots has had a picked picture
 * uploaded. Submitting then stores v_apply on the founder's server record. The second test
 * preloads an application that is under review and checks that the form is shielded.
 */
package com.eltevio.dgc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.photoselector.AddPhotosActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import selnotia.coupon.R;
import server.CommunityFixture;
import server.ServerRule;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static server.ServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static server.State.record;

@RunWith(RobolectricTestRunner.class)
public class ApplyForVActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void checkedInfoAndThreeUploadedPicturesAreSubmitted() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        ApplyForVActivity a = buildActivity(ApplyForVActivity.class).setup().get();
        // The loading dialog closes when the first load returns, so the clicks below act on a
        // loaded form.
        waitFor(() -> !a.loadingDialog.isShowing());
        a.findViewById(R.id.tv_info_next).performClick();
        assertEquals("请输入有效的个人信息", ShadowToast.getTextOfLatestToast());
        // Each field gets a distinct non-empty value, 填 followed by that view's id.
        for (int id : new int[]{R.id.et_real_name, R.id.et_phone, R.id.et_id_number, R.id.et_industry, R.id.et_organization, R.id.et_job, R.id.et_auth_name}) {
            ((EditText) a.findViewById(id)).setText("填" + id);
        }
        a.findViewById(R.id.tv_info_next).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        a.nextButton.performClick();
        assertEquals("请上传必要的图片", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.tv_auth_image, R.id.tv_identity_image_1, R.id.tv_identity_image_2}) {
            TextView slot = (TextView) a.findViewById(id);
            slot.performClick();
            // Each slot starts a picker for result; the test answers it directly with
            // RESULT_PHOTOS_CHOSEN and a fixture picture instead of running the picker.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, AddPhotosActivity.RESULT_PHOTOS_CHOSEN, CommunityFixture.pickedPicture(a));
            // The wait for the uploaded suffix keeps uploads one at a time, so the next slot's
            // click cannot take the previous slot's pending result.
            waitFor(() -> slot.getText().toString().endsWith("已上传"));
        }
        a.nextButton.performClick();
        waitFor(a::isFinishing);
        // The application is stored under the fixture founder's uid, with status 1 after
        // submission.
        Map<?, ?> apply = (Map<?, ?>) server.state().users.get(c.get("uid")).get("v_apply");
        assertEquals(1, apply.get("status"));
        // One stored file for each of the three slots.
        assertEquals(3, server.state().files.size());
    }

    @Test
    public void underReviewBlocksTheForm() throws Exception {
        Map<String, Object> c = CommunityFixture.create(server, "读书会", -2);
        // The status-1 record is put in place before the screen is built, so the first load
        // already sees the application as under review.
        server.state().users.get(c.get("uid")).put("v_apply", record("app_kind", c.get("app_kind"), "status", 1));
        ApplyForVActivity a = buildActivity(ApplyForVActivity.class).setup().get();
        waitFor(() -> a.shieldLayout.getVisibility() == View.VISIBLE);
        assertEquals("正在审核中", a.infoFragment.getNextButton().getText().toString());
        assertFalse(a.infoFragment.getNextButton().isEnabled());
    }
}

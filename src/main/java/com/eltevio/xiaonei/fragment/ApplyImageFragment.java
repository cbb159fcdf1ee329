/*
 * Tracks three upload slots: an auth image and two identity images. Each slot is a TextView tagged
 * with its index. A tap asks the activity to pick a photo for that index. The activity later
 * reports the uploaded id through setImageId, which stores it and relabels the slot. isImagesReady
 * and getImageIds let the activity check and collect the ids before submitting.
 */
package com.eltevio.xiaonei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.activity.ApplyForVActivity;

import selnotia.coupon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Second page of the V-certification apply flow: the auth image and the two identity images.
 * Each slot picks a picture through the activity; the uploaded image id comes back through
 * {@link #setImageId(int, String)}.
 */
public class ApplyImageFragment extends Fragment implements View.OnClickListener {

    /**
     * The index of each name is the slot index used by the tags, by setImageId and by getImageIds.
     */
    private static final String[] SLOT_NAMES = {"认证图片", "身份证正面", "身份证反面"};

    /**
     * A null entry means that slot has no uploaded image yet.
     */
    private final String[] imageIds = new String[SLOT_NAMES.length];
    /**
     * Null until onCreateView runs. showSlot skips null views.
     */
    private final TextView[] slotViews = new TextView[SLOT_NAMES.length];

    public static ApplyImageFragment newInstance() {
        return new ApplyImageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_apply_image, container, false);
        slotViews[0] = (TextView) view.findViewById(R.id.tv_auth_image);
        slotViews[1] = (TextView) view.findViewById(R.id.tv_identity_image_1);
        slotViews[2] = (TextView) view.findViewById(R.id.tv_identity_image_2);
        for (int i = 0; i < slotViews.length; i++) {
            // The tag carries the slot index that onClick passes to the activity.
            slotViews[i].setTag(i);
            slotViews[i].setOnClickListener(this);
            showSlot(i);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        ((ApplyForVActivity) getActivity()).addPhotos(null, (Integer) v.getTag());
    }

    /** Stores the uploaded image id of one slot (0 auth image, 1 and 2 identity images). */
    public void setImageId(int index, String imageId) {
        // Out-of-range indexes are ignored rather than throwing.
        if (index < 0 || index >= imageIds.length) {
            return;
        }
        imageIds[index] = imageId;
        showSlot(index);
    }

    private void showSlot(int index) {
        // Ids set before the view exists are still stored, and onCreateView shows them when it
        // labels each slot.
        if (slotViews[index] != null) {
            slotViews[index].setText(SLOT_NAMES[index] + (imageIds[index] == null ? "：点击上传" : "：已上传"));
        }
    }

    public boolean isImagesReady() {
        // Returns true only when all three slots hold an id.
        for (String id : imageIds) {
            if (id == null) {
                return false;
            }
        }
        return true;
    }

    public List<String> getImageIds() {
        // A new list, in slot order. It can contain nulls unless isImagesReady is true.
        return new ArrayList<>(Arrays.asList(imageIds));
    }
}

/*
 * Collects the second step of creating a community: onCreateView binds three edit fields,
 * checkInput checks the two names and shows a toast for the first one missing, and buildEntity
 * writes the trimmed values into the entity passed in from the earlier step. Both methods read
 * fields that onCreateView sets, so the view must exist before either is called. Call checkInput
 * before buildEntity, because buildEntity copies whatever text is present without checking it.
 */
package com.eltevio.xiaonei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.eltevio.dgc.entity.CreateCommunityInfoEntity;

import selnotia.coupon.R;

/**
 * Step 2 of creating a community: its Chinese and English names and its description.
 */
public class CommunityDetailFragment extends Fragment {

    private EditText chNameEdit;
    private EditText enNameEdit;
    private EditText descEdit;

    public static CommunityDetailFragment newInstance() {
        return new CommunityDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_community_detail, container, false);
        chNameEdit = (EditText) view.findViewById(R.id.et_ch_name);
        enNameEdit = (EditText) view.findViewById(R.id.et_en_name);
        descEdit = (EditText) view.findViewById(R.id.et_desc);
        return view;
    }

    /** Both names are required; a toast names the first one missing. */
    public boolean checkInput() {
        if (TextUtils.isEmpty(text(chNameEdit))) {
            Toast.makeText(getActivity(), "请输入社群中文名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(text(enNameEdit))) {
            Toast.makeText(getActivity(), "请输入社群英文名", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Completes the step-1 details with this step's fields. */
    public CreateCommunityInfoEntity buildEntity(CreateCommunityInfoEntity baseInfo) {
        // logo is always overwritten with an empty string, so any logo already set on baseInfo
        // does not survive this step.
        baseInfo.logo = "";
        baseInfo.ch_name = text(chNameEdit);
        baseInfo.en_name = text(enNameEdit);
        baseInfo.desc = text(descEdit);
        // The same object passed in is returned after being changed; no copy is made.
        return baseInfo;
    }

    /**
     * Trimming means a field holding only spaces counts as empty in checkInput and is stored as ""
     * by buildEntity.
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }
}

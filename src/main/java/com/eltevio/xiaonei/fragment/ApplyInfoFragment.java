/*
 * Holds seven text fields for the applicant and a next button whose tap goes to the activity's
 * onNextClick. The activity is expected to call isInfoValid before getApplyInfo. Both methods trim
 * each field in the same way, so the text that passes the check is the text that gets sent. All
 * fields are looked up in onCreateView, so these methods need the view to exist first.
 */
package com.eltevio.xiaonei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.entity.api.ApplyVInfoEntity;

import selnotia.coupon.R;

/**
 * First page of the V-certification apply flow: the applicant's personal details.
 */
public class ApplyInfoFragment extends Fragment implements View.OnClickListener {

    private EditText realNameEdit;
    private EditText phoneEdit;
    private EditText idNumberEdit;
    private EditText industryEdit;
    private EditText organizationEdit;
    private EditText jobEdit;
    private EditText authNameEdit;
    private TextView nextButton;

    public static ApplyInfoFragment newInstance() {
        return new ApplyInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_apply_info, container, false);
        realNameEdit = (EditText) view.findViewById(R.id.et_real_name);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        idNumberEdit = (EditText) view.findViewById(R.id.et_id_number);
        industryEdit = (EditText) view.findViewById(R.id.et_industry);
        organizationEdit = (EditText) view.findViewById(R.id.et_organization);
        jobEdit = (EditText) view.findViewById(R.id.et_job);
        authNameEdit = (EditText) view.findViewById(R.id.et_auth_name);
        nextButton = (TextView) view.findViewById(R.id.tv_info_next);
        // The fragment only forwards the tap. Validation and moving to the next page belong to the
        // activity.
        nextButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ((ApplyForVActivity) getActivity()).onNextClick();
    }

    /**
     * Exposed so that the activity can reach the button directly.
     */
    public TextView getNextButton() {
        return nextButton;
    }

    /** Every field is filled in. */
    public boolean isInfoValid() {
        // These are the seven fields getApplyInfo reads, so a passing check means every value it
        // returns is non-empty.
        EditText[] edits = {realNameEdit, phoneEdit, idNumberEdit, industryEdit, organizationEdit, jobEdit, authNameEdit};
        for (EditText edit : edits) {
            // Whitespace is trimmed first, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new entity on each call from the current text. It does not validate, and an empty
     * field gives an empty string.
     */
    public ApplyVInfoEntity getApplyInfo() {
        ApplyVInfoEntity info = new ApplyVInfoEntity();
        info.real_name = realNameEdit.getText().toString().trim();
        info.phone = phoneEdit.getText().toString().trim();
        info.id_number = idNumberEdit.getText().toString().trim();
        info.industry = industryEdit.getText().toString().trim();
        info.organization = organizationEdit.getText().toString().trim();
        info.job = jobEdit.getText().toString().trim();
        info.auth_name = authNameEdit.getText().toString().trim();
        return info;
    }
}

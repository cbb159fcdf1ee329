/*
 * Collects a new community owner's phone, password and name, plus optional QQ, company, job and
 * code fields. checkInput verifies the three required fields in order. getBaseInfo copies all
 * seven trimmed values into a new entity without checking them. Both methods read views set in
 * onCreateView, so the view must be created before either is called.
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
 * Step 1 of creating a community: the owner's account and contact details.
 */
public class CommunityBaseInfoFragment extends Fragment {

    private EditText phoneEdit;
    private EditText pwdEdit;
    private EditText nameEdit;
    private EditText qqEdit;
    private EditText companyEdit;
    private EditText jobEdit;
    private EditText codeEdit;

    public static CommunityBaseInfoFragment newInstance() {
        return new CommunityBaseInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_community_base_info, container, false);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        pwdEdit = (EditText) view.findViewById(R.id.et_pwd);
        nameEdit = (EditText) view.findViewById(R.id.et_name);
        qqEdit = (EditText) view.findViewById(R.id.et_qq);
        companyEdit = (EditText) view.findViewById(R.id.et_company);
        jobEdit = (EditText) view.findViewById(R.id.et_job);
        codeEdit = (EditText) view.findViewById(R.id.et_code);
        return view;
    }

    /** Phone, password and name are required; a toast names the first one missing. */
    public boolean checkInput() {
        // Checks run in the order phone, password, name, and stop at the first empty one. Only one
        // toast is shown, even when all three are missing.
        if (TextUtils.isEmpty(text(phoneEdit))) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(text(pwdEdit))) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(text(nameEdit))) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Optional fields come back as empty strings, not null, when left blank.
     */
    public CreateCommunityInfoEntity getBaseInfo() {
        CreateCommunityInfoEntity info = new CreateCommunityInfoEntity();
        info.phone = text(phoneEdit);
        info.pwd = text(pwdEdit);
        info.name = text(nameEdit);
        info.qq = text(qqEdit);
        info.company = text(companyEdit);
        info.job = text(jobEdit);
        info.code = text(codeEdit);
        return info;
    }

    /**
     * Shared by both methods, so the trimmed text that checkInput tests is exactly what
     * getBaseInfo returns.
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }
}

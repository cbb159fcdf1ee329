/*
 * Spinner listener that stores the chosen country or region string in the activity's city field.
 * FindPwdAuthCodeListener later reduces that string to its digits.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 找回密码：记下选择的国家/地区
 */
class FindPwdCityListener implements AdapterView.OnItemSelectedListener {

    final FindPwdActivity activity;
    final String[] cities;

    FindPwdCityListener(FindPwdActivity activity, String[] cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the array passed to the constructor, so that array must match the
        // spinner's items in order and length.
        activity.city = cities[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * A spinner selection handler that stores the digits-only form of the chosen entry as the admin
 * registration activity's country code. The array must match the spinner's items by position.
 */
package com.eltevio.xiaonei.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 管理员注册：选择国家/地区后取出其区号
 */
class AdminCitySelectedListener implements AdapterView.OnItemSelectedListener {

    final RegisterAdminActivity activity;
    final String[] cities;

    AdminCitySelectedListener(RegisterAdminActivity activity, String[] cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.countryCode = activity.stripNonDigits(cities[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

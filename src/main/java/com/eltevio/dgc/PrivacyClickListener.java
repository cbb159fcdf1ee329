/*
 * Opens the terms page in the in-app web screen when the linked text on the main screen is tapped.
 */
package com.eltevio.dgc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

import selnotia.coupon.R;

/**
 * 《服务条款》：在网页页打开服务条款
 */
class PrivacyClickListener implements View.OnClickListener {

    final HopeMainActivity activity;

    PrivacyClickListener(HopeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreInfoWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The address is server_host followed directly by "terms.html", so the host string must
        // end in "/". The web screen reads it from the "data" bundle under the key "load_url".
        bundle.putString("load_url", activity.getString(R.string.server_host) + "terms.html");
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }
}

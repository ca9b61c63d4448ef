/*
 * A link span in the agree-terms text that toggles the soft keyboard and then opens the terms page
 * in a Custom Tab.
 */
package com.cyvovel.ui.fragment;

import android.app.Activity;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvovel.application.HostConfig;

import android.support.customtabs.CustomTabsIntent;
import unnamed.ScreenUtils;

class TermsClickableSpan extends ClickableSpan {

    final SignUpAgreeTermsFragment fragment;
    final Activity activity;

    TermsClickableSpan(SignUpAgreeTermsFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ScreenUtils.INSTANCE.toggleSoftKeyboard(activity);
        // The URL is the configured scheme and host followed by the terms path and the mobileApp
        // query flag.
        new CustomTabsIntent.Builder().build().launchUrl(activity,
                Uri.parse(String.format("%s/terms?mobileApp=true", HostConfig.getSchemeHost())));
    }

}

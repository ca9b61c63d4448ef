/*
 * Opens the privacy page, at its bill anchor with mobileApp=true, in a Custom Tab built from the
 * configured scheme and host. It then finishes at once, so the activity itself shows nothing.
 */
package com.cyvovel.ui.activity

import android.net.Uri
import android.os.Bundle
import com.cyvovel.application.HostConfig
import com.cyvovel.ui.base.BaseActivity
import unnamed.ThemeManager
import android.support.customtabs.CustomTabsIntent

class PrivacyBillActivity : BaseActivity() {

    override fun getStatusBarStyle() = ThemeManager.ThemeFeature.LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CustomTabsIntent.Builder()
                .build()
                .launchUrl(this, Uri.parse(HostConfig.getSchemeHost() + "/privacy?mobileApp=true#bill"))

        finish()
    }
}

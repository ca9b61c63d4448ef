package com.cyvovel.ui.activity

import android.net.Uri
import android.os.Bundle
import com.cyvovel.application.HostConfig
import com.cyvovel.ui.base.BaseActivity
import unnamed.ThemeManager
import unnamed.U

/**
 * Opens the bill section of the privacy page on the configured host, then finishes at once. The
 * activity shows no content of its own.
 */
class PrivacyBillActivity : BaseActivity() {

    override val statusBarStyle = ThemeManager.ThemeFeature.LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        U.a()
                .a()
                .a(this, Uri.parse(HostConfig.schemeHost + "/privacy?mobileApp=true#bill"))

        finish()
    }
}

/*
 * Hides the account settings progress view, then applies the received SSO settings to the
 * fragment.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.sso.SSOAccountResponseSettings
import unnamed.ValueConsumer

internal class SsoSettingsConsumer<T>(private val fragment: AccountSettingsFragment) : ValueConsumer<SSOAccountResponseSettings?> {

    override fun accept(settings: SSOAccountResponseSettings?) {
        val progress = fragment.findCachedViewById(ViewIds.progressView) as LinearLayout
        progress.visibility = View.GONE
        val progressView = fragment.findCachedViewById(ViewIds.progressView) as LinearLayout
        progressView.visibility = View.GONE
        // Although the parameter is nullable, a null settings value throws here instead of being
        // applied, so callers must deliver non-null settings.
        AccountSettingsFragment.applySsoSettings(fragment, settings!!)
    }
}

/*
 * Handles the result of an account update. It first hides the progress view, then refreshes the
 * user info on true or shows the generic error message on false.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import unnamed.ValueConsumer

internal class ProgressVisibilityConsumer<T>(private val fragment: AccountSettingsFragment) : ValueConsumer<Boolean> {

    override fun accept(b: Boolean) {
        // The progress view must exist, because the cast to a non-null LinearLayout throws
        // otherwise.
        val progress = fragment.findCachedViewById(ViewIds.progressView) as LinearLayout
        progress.visibility = View.GONE
        if (b) {
            AccountSettingsFragment.refreshUserInfo(fragment)
        } else {
            fragment.baseActivity!!.showGenericErrorMessage(true)
        }
    }
}

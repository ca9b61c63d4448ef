/*
 * Shows the progress view, then reads eventSettings when an event is set and groupSettings
 * otherwise, discarding the value. The !! throws if the view or the progress view is missing.
 */
package com.cyvovel.ui.fragment

import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ProgressShowAction2(private val fragment:GroupNotificationPreferencesFragment) : Function0<Unit> {
    override fun invoke() {
        this.fragment.view?.findViewById<LinearLayout>(ViewIds.progressView)!!.visibility = android.view.View.VISIBLE

        if (this.fragment.event != null) {
            this.fragment.eventSettings
        } else {
            this.fragment.groupSettings
        }
    }
}

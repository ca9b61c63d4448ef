/*
 * Shows the owner's progress view and then calls ftueVisible. It throws if the fragment has no
 * view or the progress view is missing.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ProgressShowAction(val owner: CommunitiesFragment) : () -> Unit {

    override fun invoke() {
        (owner.requireView().findViewById<LinearLayout>(ViewIds.progressView) ?: throw NullPointerException()).visibility = View.VISIBLE
        CommunitiesFragment.ftueVisible(owner)
    }
}

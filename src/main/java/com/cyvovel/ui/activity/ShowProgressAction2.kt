package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import kotlin.jvm.internal.Lambda

/**
 * Shows the progress view if the layout has one, then loads the list again with no query.
 */
class ShowProgressAction2(private val activity: MembersInviteActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        sendInviteWithProgress()
    }
    private fun sendInviteWithProgress() {
        val progressView = activity.findViewById<LinearLayout>(ViewIds.progressView)
        progressView?.let { it.setVisibility(View.VISIBLE) }
        activity.presenter.search(null, null)
    }

}

package com.cyvovel.ui.activity

import android.view.View
import android.widget.LinearLayout

import com.cyvovel.ViewIds

/**
 * The clicked view is never read; views are reached through the activity's findCachedViewById.
 */
internal class MemberPermissionsViewerClickListener(private val activity: MemberPermissionsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The container is looked up, but nothing is done with it.
        val viewerContainer = activity.findCachedViewById(ViewIds.viewerContainer) as LinearLayout?
    }
}

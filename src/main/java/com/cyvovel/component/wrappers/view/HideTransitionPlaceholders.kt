/*
 * Runnable that sets the activity's transition placeholder image and avatar container to GONE, so
 * they neither draw nor take layout space.
 */
package com.cyvovel.component.wrappers.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.cyvovel.ViewIds

internal class HideTransitionPlaceholders(private val activity: GroupAlertsActivity) : Runnable{
  override fun run() {
    (activity.findViewById<View>(ViewIds.ivTransitionPlaceHolder) as ImageView).visibility = View.GONE
    (activity.findViewById<View>(ViewIds.pageAvatarContainerTransitionPlaceHolder) as FrameLayout).visibility = View.GONE
  }
}

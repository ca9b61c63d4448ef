/*
 * Feeds the toolbar and call-bar heights to the draggable overlay as its top and bottom offsets.
 * In full screen both offsets are zero.
 */
package com.cyvovel.component.calling

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.call.CallControlOption

internal class ApplyLayoutInsetsRunnable(private val activity: CallingActivity) : Runnable {
    override fun run() {
        val fullScreen = activity.presenter.isControlOptionEnabled(CallControlOption.FULL_SCREEN)

        // View heights read before layout has run are zero.
        val topOffset = when {
            fullScreen -> 0
            else -> activity.findViewById<FrameLayout>(ViewIds.toolbar).height
        }
        val bottomOffset = when {
            fullScreen -> 0
            else -> activity.findViewById<LinearLayout>(ViewIds.callBar).height
        }
        // setOffset re-snaps the overlay at once to a corner clear of these offsets.
        activity.draggableOverlay.setOffset(topOffset, bottomOffset)
    }
}

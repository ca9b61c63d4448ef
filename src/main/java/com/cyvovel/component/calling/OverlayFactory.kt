/*
 * Builds a DraggableOverlay sized to the activity's content view, whose size is zero before
 * layout.
 */
package com.cyvovel.component.calling

import android.graphics.Point

internal class OverlayFactory(private val activity: CallingActivity) : () -> DraggableOverlay {

    override fun invoke(): DraggableOverlay =
        DraggableOverlay(activity, activity.contentView.run { Point(width, height) })
}

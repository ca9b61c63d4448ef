/*
 * Callback that performs a click on the activity's video container, running that view's click
 * listener.
 */
package com.cyvovel.component.calling

import android.widget.LinearLayout
import com.cyvovel.ViewIds
import unnamed.Callback3

internal class VideoContainerClickListener(private val activity: CallingActivity) : Callback3 {

    override fun call() {
        activity.findViewById<LinearLayout>(ViewIds.videoContainer).performClick()
    }
}

package com.cyvovel.component.calling

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.Callback3

/**
 * Disables midFab, leaves full screen, then accepts the incoming call as a voice call (video off).
 */
internal class MidFabAcceptCallback(val parent: MidFabClickListener) : Callback3 {
    override fun call() {
        (parent.activity.findViewById<View>(ViewIds.midFab) as FloatingActionButton).isEnabled = false

        parent.activity.fullScreenShown = false
        parent.activity.presenter.acceptCall(false)
    }
}

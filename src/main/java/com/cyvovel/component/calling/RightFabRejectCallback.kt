package com.cyvovel.component.calling

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.Callback3

/**
 * Runs when the camera is refused: disables rightFab, then accepts the call through the same path
 * as accepting, with video off.
 */
internal class RightFabRejectCallback(val parent: CallCreatingRightFabClickListener) : Callback3 {
    override fun call() {
        (parent.parent.activity.findViewById<View>(ViewIds.rightFab) as FloatingActionButton).isEnabled = false
        parent.parent.activity.presenter.acceptCall(false)
    }
}

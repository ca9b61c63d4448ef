package com.cyvovel.component.calling

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.Callback3

/**
 * Disables rightFab, then reports the call as not accepted through the same path as accepting.
 */
internal class RightFabRejectCallback(val parent: CallCreatingRightFabClickListener) : Callback3 {
    override fun call() {
        (parent.parent.activity.findViewById<View>(ViewIds.rightFab) as FloatingActionButton).isEnabled = false
        parent.parent.activity.presenter.release()
    }
}

/*
 * The first camera-request callback of the rightFab chain: it disables rightFab, then accepts the
 * call with true, reaching the activity through parent.parent.
 */
package com.cyvovel.component.calling

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.Callback3

internal class RightFabAcceptCallback(val parent: CallCreatingRightFabClickListener) : Callback3 {
    override fun call() {
        (parent.parent.activity.findViewById<View>(ViewIds.rightFab) as FloatingActionButton).isEnabled = false
        parent.parent.activity.presenter.acceptCall(true)
    }
}

/*
 * The second callback of the audio request from CallingRightFabClickListener: it disables
 * rightFab, then hangs up through the presenter.
 */
package com.cyvovel.component.calling

import android.view.View
import android.support.design.widget.FloatingActionButton
import com.cyvovel.ViewIds
import unnamed.Callback3

internal class RightFabCallingCallback(val parent: CallingRightFabClickListener) : Callback3 {
    override fun call() {
        (parent.activity.findViewById<View>(ViewIds.rightFab) as FloatingActionButton).isEnabled = false
        parent.activity.presenter.hangUp()
    }
}

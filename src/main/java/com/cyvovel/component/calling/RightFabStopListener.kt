package com.cyvovel.component.calling

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds
import unnamed.ScreenUtils
import unnamed.Tasks

internal class RightFabStopListener(private val activity: CallingActivity) : View.OnClickListener {

    /**
     * Removes the timeout, disconnects the room, restores sensor orientation, and then reports the
     * call ended.
     */
    override fun onClick(v: View) {
        activity.findViewById<FloatingActionButton>(ViewIds.rightFab).isEnabled = false

        Tasks.removeCallbacks(activity.timeoutRunnable)
        activity.presenter.disconnectRoom()
        ScreenUtils.setSensorOrientation(activity)

        activity.onCallEnded()
    }
}

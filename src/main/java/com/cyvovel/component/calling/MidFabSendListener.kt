package com.cyvovel.component.calling

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds
import unnamed.ScreenUtils
import unnamed.Tasks

internal class MidFabSendListener(private val activity: CallingActivity) : View.OnClickListener {

    /**
     * Like the left delete, but it sends the voice message and leaves the call timer running.
     */
    override fun onClick(v: View) {
        activity.findViewById<FloatingActionButton>(ViewIds.midFab).isEnabled = false
        Tasks.removeCallbacks(activity.timeoutRunnable)
        activity.presenter.sendVoiceMessage()
        ScreenUtils.setSensorOrientation(activity)
    }
}

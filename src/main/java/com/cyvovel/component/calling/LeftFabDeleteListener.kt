package com.cyvovel.component.calling

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds
import unnamed.ScreenUtils
import unnamed.Tasks

internal class LeftFabDeleteListener(private val activity: CallingActivity) : View.OnClickListener {

    /**
     * The pending timeout is removed before deleting the recording. Then sensor orientation is restored and
     * the call timer stops.
     */
    override fun onClick(v: View) {
        activity.findViewById<FloatingActionButton>(ViewIds.leftFab).isEnabled = false
        Tasks.removeCallbacks(activity.timeoutRunnable)
        activity.presenter.deleteVoiceMessage()
        ScreenUtils.setSensorOrientation(activity)

        Tasks.cancel(activity.callTimer)
    }
}

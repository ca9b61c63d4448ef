package com.cyvovel.component.calling

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds

internal class RightFabClickListener(private val activity: CallingActivity) : View.OnClickListener {

    /**
     * The button is disabled before recording starts and is not re-enabled here.
     */
    override fun onClick(v: View) {
        activity.findViewById<FloatingActionButton>(ViewIds.rightFab).isEnabled = false
        activity.presenter.recordVoiceMessage()
    }
}

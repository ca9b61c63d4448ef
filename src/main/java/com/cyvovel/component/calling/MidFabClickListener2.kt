package com.cyvovel.component.calling

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds

internal class MidFabClickListener2(private val activity: CallingActivity) : View.OnClickListener {

    /**
     * The button is disabled before calling again and is not re-enabled here.
     */
    override fun onClick(v: View) {
        activity.findViewById<FloatingActionButton>(ViewIds.midFab).isEnabled = false
        activity.presenter.placeCall()
    }
}

/*
 * Disables the left button, so further taps have no effect, then closes the call through the
 * presenter.
 */
package com.cyvovel.component.calling

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds

internal class LeftFabClickListener2(private val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.findViewById<FloatingActionButton>(ViewIds.leftFab).isEnabled = false
        activity.presenter.closeCall()
    }
}

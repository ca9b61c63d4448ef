/*
 * A leftFab tap disables the button, then hangs up through the presenter.
 */
package com.cyvovel.component.calling

import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvovel.ViewIds

internal class LeftFabClickListener(private val activity: CallingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        (activity.findViewById<View>(ViewIds.leftFab) as FloatingActionButton).isEnabled = false
        // The button is disabled first, so further taps are not delivered while it stays disabled.
        activity.presenter.hangUp()
    }
}

/*
 * Toggles mute through the presenter by writing back the opposite of the current MUTE state.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.model.entity.call.CallControlOption

internal class MuteButtonListener(private val activity: CallingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val isMuted = activity.presenter.isControlOptionEnabled(CallControlOption.MUTE)
        // For example, a MUTE state of true is written back as false.
        activity.presenter.setControlOption(CallControlOption.MUTE, !isMuted)
    }
}

/*
 * On each click, sets the presenter's SPEAKER option to the opposite of its current state.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.model.entity.call.CallControlOption

internal class SpeakerClickListener(private val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.setControlOption(CallControlOption.SPEAKER, !activity.presenter.isControlOptionEnabled(CallControlOption.SPEAKER))
    }
}

/*
 * On click, asks for camera permission with a callback. The callback registers the activity as the
 * presenter's listener, forces the speaker on and flips the VIDEO option.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.model.entity.call.CallControlOption
import unnamed.Callback3
import unnamed.PermissionUtils

internal class VideoPermissionClickListener(private val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        PermissionUtils.requestCameraPermission(activity, object : Callback3 {
            override fun call() {
                activity.presenter.setListener(activity)
                activity.presenter.setControlOption(CallControlOption.SPEAKER, true)
                // VIDEO is set to the opposite of its current value, not set to true.
                activity.presenter.setControlOption(CallControlOption.VIDEO, !activity.presenter.isControlOptionEnabled(CallControlOption.VIDEO))
            }
        }, null)
    }
}

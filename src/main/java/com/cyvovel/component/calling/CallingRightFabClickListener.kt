/*
 * On click, requests audio permission. CallCreatingRightFabClickListener, which goes on to the
 * camera request, is the first callback, and RightFabCallingCallback, which hangs up, is the
 * second.
 */
package com.cyvovel.component.calling

import android.view.View
import unnamed.PermissionUtils

internal class CallingRightFabClickListener(val activity: CallingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionUtils.requestRecordAudioPermission(activity,
                CallCreatingRightFabClickListener(this),
                RightFabCallingCallback(this))
    }
}

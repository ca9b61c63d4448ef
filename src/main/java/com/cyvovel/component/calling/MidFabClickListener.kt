package com.cyvovel.component.calling

import android.view.View
import unnamed.PermissionUtils

/**
 * Passes MidFabAcceptCallback first and MidFabEndCallCallback second to the audio permission
 * request.
 */
internal class MidFabClickListener(val activity: CallingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionUtils.requestRecordAudioPermission(activity,
                MidFabAcceptCallback(this),
                MidFabEndCallCallback(this))
    }
}

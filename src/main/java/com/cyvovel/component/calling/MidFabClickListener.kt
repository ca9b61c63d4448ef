package com.cyvovel.component.calling

import android.view.View
import unnamed.PermissionUtils

/**
 * Passes MidFabEndCallCallback first and MidFabActionCallback second to the audio permission
 * request.
 */
internal class MidFabClickListener(val activity: CallingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionUtils.requestRecordAudioPermission(activity,
                MidFabEndCallCallback(this),
                MidFabActionCallback(this))
    }
}

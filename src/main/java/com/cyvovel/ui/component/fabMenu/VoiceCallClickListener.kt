/*
 * Click listener that starts a voice call from the held activity through CallLauncher; the clicked
 * view is ignored.
 */
package com.cyvovel.ui.component.fabMenu

import android.view.View
import com.cyvovel.model.entity.call.CallType
import com.cyvovel.ui.base.BaseActivity
import unnamed.CallLauncher

internal class VoiceCallClickListener(private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        CallLauncher.startCall(activity, CallType.VOICE)
    }
}

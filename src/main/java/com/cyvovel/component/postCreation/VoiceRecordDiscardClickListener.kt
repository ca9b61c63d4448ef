/*
 * Dialog click handler that dismisses the activity's voice recorder, whatever button index it
 * receives.
 */
package com.cyvovel.component.postCreation

import android.content.DialogInterface

internal class VoiceRecordDiscardClickListener(private val listener: VoiceRecordCancelListener) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        listener.activity.voiceRecorder.dismiss()
    }
}

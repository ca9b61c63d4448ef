/*
 * When the button in the cancel-recording dialog is pressed, dismisses the voice recorder of the
 * owning listener's activity.
 */
package com.cyvovel.component.postSharing

import android.content.DialogInterface

internal class VoiceCancelDialogClickListener(private val owner: VoiceRecordCancelListener)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.activity.voiceRecorder.dismiss()
    }
}

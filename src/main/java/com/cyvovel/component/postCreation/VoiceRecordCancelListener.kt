/*
 * A touch outside the voice recorder opens a confirmation dialog about cancelling the recording.
 * The dialog gets a VoiceRecordDiscardClickListener, which dismisses the recorder, as its click
 * handler. The activity is internal so that listener can reach it.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.pro.R
import com.cyvovel.ui.component.audio.VoiceRecorder
import unnamed.DialogHelper

internal class VoiceRecordCancelListener(internal val activity: PostCreationActivity) : VoiceRecorder.OutsideTouchListener {

    override fun onOutsideTouch() {
        DialogHelper.showConfirmationDialog(activity, activity.getString(R.string.new_post_text_cancel_voice_record_confiramation), activity.getString(R.string.common_confirm_i_am_sure), activity.getString(R.string.common_no), VoiceRecordDiscardClickListener(this), null)
    }
}

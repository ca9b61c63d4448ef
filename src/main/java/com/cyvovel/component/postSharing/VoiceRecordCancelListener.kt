/*
 * When the user touches outside the voice recorder, shows a confirm dialog instead of closing at
 * once; confirming is handled by a listener that dismisses the recorder.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.pro.R
import com.cyvovel.ui.component.audio.VoiceRecorder
import unnamed.DialogHelper

internal class VoiceRecordCancelListener(val activity: PostSharingActivity)
    : VoiceRecorder.OutsideTouchListener {

    override fun onOutsideTouch() {
        // The click listener receives this object so it can reach the activity and its recorder.
        DialogHelper.showConfirmV2(
            activity,
            activity.getString(R.string.new_post_text_cancel_voice_record_confiramation),
            activity.getString(R.string.common_confirm_i_am_sure),
            activity.getString(R.string.common_no),
            VoiceCancelDialogClickListener(this),
            null
        )
    }

}

package com.cyvovel.component.postSharing

import com.cyvovel.pro.R
import unnamed.RecordingStartCallback

internal class VoiceRecordingStartListener(val activity: PostSharingActivity) : RecordingStartCallback {

    override fun onStart() {
        // Keyboard and emoji picker are closed first, and content then shrinks by the recording
        // panel height.
        activity.hideKeyboard()
        activity.hideEmojiPicker()
        PostSharingActivity.getVoiceRecorderOf(activity).show()
        val height = activity.resources.getDimensionPixelSize(R.dimen.voice_recording_height)
        activity.shrinkContentHeight(height)
    }

}

/*
 * When recording starts, hides the keyboard and emoji picker, shows the recorder, then shrinks the
 * content by the recording panel's height.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.pro.R
import unnamed.Callback3

internal class VoiceRecordingStartListener(val activity: PostSharingActivity) : Callback3 {

    override fun call() {
        activity.hideKeyboard2()
        activity.hideEmojiPicker()
        activity.voiceRecorder.show()
        val height = activity.resources.getDimensionPixelSize(R.dimen.voice_recording_height)
        activity.shrinkContentHeight(height)
    }

}

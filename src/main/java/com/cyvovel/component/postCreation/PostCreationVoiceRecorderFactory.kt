/*
 * Creates a new VoiceRecorder for the activity on every call, always passing true as its second
 * argument.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.ui.component.audio.VoiceRecorder

class PostCreationVoiceRecorderFactory(private val activity: PostCreationActivity) : () -> VoiceRecorder {
    override fun invoke(): VoiceRecorder {
        return VoiceRecorder(activity, true)
    }
}

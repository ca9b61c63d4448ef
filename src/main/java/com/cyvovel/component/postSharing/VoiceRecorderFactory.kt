/*
 * Each call builds a new VoiceRecorder for the sharing activity, passing true.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.ui.component.audio.VoiceRecorder

internal class VoiceRecorderFactory(val activity: PostSharingActivity) : (() -> VoiceRecorder) {

    override fun invoke() = VoiceRecorder(activity, true)

}

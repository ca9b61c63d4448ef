/*
 * Runs as an Action that loads the service's audioUrl, with the session access token added as a
 * query parameter, into its MediaPlayer and starts async preparation. Any exception is reported as
 * onError.
 */
package com.cyvovel.ui.component.audio

import android.media.AudioManager
import io.reactivex.functions.Action
import unnamed.UserSession

internal class AsyncPreparer(private val service: AudioPlayerService) : Action {

    override fun run() {
        try {
            service.mediaPlayer!!.setDataSource(service.audioUrl + "?accessToken=" + UserSession.current.accessToken())
            service.mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // The service's onPrepared is called once this asynchronous preparation finishes.
            service.mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            service.listener?.onError()
        }

    }
}

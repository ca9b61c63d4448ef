/*
 * Runnable that polls the service's MediaPlayer position, derives the progress and time text from
 * it, and, while the player is playing, reports both and reposts itself after updateInterval ms.
 */
package com.cyvovel.ui.component.audio

import unnamed.DateTimeHelper

internal class ProgressUpdater(private val service: AudioPlayerService) : Runnable {

    override fun run() {
        service.position = service.mediaPlayer!!.currentPosition
        service.progress = service.progressFromPosition
        service.currentTimeText = DateTimeHelper.milliSecondsToTime(service.position.toLong())
        // When playback stops the chain ends, and startProgressUpdates must post it again.
        if (service.isPlaying()) {
            service.listener?.onProgress(service.getProgress(), service.getCurrentTimeText())
            service.handler.postDelayed(this, service.updateInterval)
        }
    }
}

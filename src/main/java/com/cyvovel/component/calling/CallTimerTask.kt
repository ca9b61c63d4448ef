package com.cyvovel.component.calling

import android.text.format.DateUtils

import unnamed.Tasks

class CallTimerTask internal constructor(private val service: CallingService) : Runnable {

    override fun run() {
        // `service.callStartTime` is a start timestamp. For example, an elapsed
        // 125000 ms becomes 125 s, which formats as "02:05".
        val callDuration = System.currentTimeMillis() - service.callStartTime
        val durationText = DateUtils.formatElapsedTime(null, callDuration / 1000)
        with(service) {
            notificationBuilder.setContentText(durationText)
            // The fixed id 2000 means each tick replaces the same notification.
            notificationManager.notify(2000, notificationBuilder.build())
        }
        // Reschedules itself, so the text refreshes about once a second.
        Tasks.schedule(this, 1000L)
    }
}

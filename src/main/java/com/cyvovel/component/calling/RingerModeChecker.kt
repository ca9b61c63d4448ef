/*
 * Every 2000 ms, while the ringer is normal or vibrate, this calls RingerUtils.handleRingerMode.
 * It reposts itself until CallingService removes it from Tasks.
 */
package com.cyvovel.component.calling

import android.media.AudioManager
import unnamed.RingerUtils
import unnamed.Tasks

class RingerModeChecker(private val service: CallingService) : Runnable {

    override fun run() {
        if (service.audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE || service.audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            RingerUtils.handleRingerMode(service)
        }

        // Repeats while the call is ringing
        Tasks.postDelayed(this, 2000)
    }
}

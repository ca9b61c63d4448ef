/*
 * Runs one tick of the pre-recording countdown on the dialog reached through owner.owner. A
 * countdown of 3 shows 2, then 1, then hides the text and starts capture on the third run.
 * Recording is started here only if it is safe and not already started, and finishCountdown always
 * follows.
 */
package com.cyvovel.ui.media

import android.view.View
import android.widget.TextView
import com.cyvovel.ViewIds

internal class CountdownTask(private val owner: DeferredAction) : Runnable {

    override fun run() {
        owner.owner.countdown -= 1

        if (owner.owner.countdown > 0) {
            owner.owner.findViewById<TextView>(ViewIds.count_text).text = owner.owner.countdown.toString()
            owner.owner.animateCountText()
        } else {
            owner.owner.findViewById<TextView>(ViewIds.count_text).visibility = View.GONE
            owner.owner.countdownFinished.set(true)
            owner.owner.beginCapture()

            if (owner.owner.isSafeToStart && !owner.owner.isStarted) {
                owner.owner.previewReady = true
                owner.owner.findViewById<MeWeRoundedCounter>(ViewIds.popup_counter).setPartsMode(false)
                // isStarted is false at this point because of the check above.
                owner.owner.startRecording(owner.owner.isStarted)
            }

            owner.owner.finishCountdown()
        }
    }
}

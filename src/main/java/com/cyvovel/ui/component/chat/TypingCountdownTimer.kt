/*
 * Countdown that shows the whole seconds left on the popup's countButton. On finishing it hides
 * the button, clears pendingJob and calls dismissOrShowNext; on cancel it only hides the button
 * and clears pendingJob.
 */
package com.cyvovel.ui.component.chat

import android.view.View
import com.cyvovel.util.CancelableCountDownTimer

class TypingCountdownTimer internal constructor(
        private val owner: PreviewLoadListener,
        millisInFuture: Long,
        countDownInterval: Long
) : CancelableCountDownTimer(millisInFuture, countDownInterval) {

    override fun onCancelled() {
        hideIndicator()
    }

    override fun onFinish() {
        hideIndicator()
        owner.consumer.popup.dismissOrShowNext()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4999 ms left shows 4.
        owner.consumer.popup.countButton.text = (millisUntilFinished / 1000).toString()
    }

    private fun hideIndicator() {
        owner.consumer.popup.pendingJob = null
        owner.consumer.popup.countButton.visibility = View.GONE
    }
}

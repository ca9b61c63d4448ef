/*
 * Resets the recording dialog's popup when the delayed camera task fires.
 */
package com.cyvovel.ui.media

internal class DelayedResetTask(private val owner: CameraCaptureCallback) : Runnable {

    override fun run() {
        owner.host.resetPopup()
    }
}

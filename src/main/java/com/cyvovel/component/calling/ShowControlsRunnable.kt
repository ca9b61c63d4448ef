/*
 * When run, sets fullScreenShown on the activity to true.
 */
package com.cyvovel.component.calling

internal class ShowControlsRunnable(private val activity: CallingActivity) : Runnable {
    override fun run() {
        activity.fullScreenShown = true
    }
}

package com.cyvovel.component.calling

/**
 * Calls refreshRemoteVideo on the activity of the given controls updater
 */
internal class CallActivityRefreshTask(private val parent: CallControlsUpdater) : Runnable {

    /**
     * CallControlsUpdater posts this to the UI thread through runOnUiThread.
     */
    override fun run() {
        parent.activity.refreshRemoteVideo()
    }

}

package com.cyvovel.component.calling

import android.view.View

/**
 * Hides the progress view that ShowStopButtonListener showed, then ends the call.
 */
internal class StopCallClickListener(private val buttonListener: ShowStopButtonListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        buttonListener.activity.progressView().hide()
        buttonListener.activity.endCall()
    }
}

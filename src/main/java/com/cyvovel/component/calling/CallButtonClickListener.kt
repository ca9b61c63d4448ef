package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.model.entity.call.CallingState

internal class CallButtonClickListener(private val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A call starts only from IDLE or NO_ANSWER. In any other state the button behaves like
        // back.
        if (activity.showProgress3().getState() == CallingState.IDLE || activity.showProgress3().getState() == CallingState.NO_ANSWER) {
            activity.showProgress3().startCall()
        } else {
            activity.onBackPressed()
        }
    }
}

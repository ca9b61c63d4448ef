/*
 * Call button handler that places a call when the presenter reports IDLE or NO_ANSWER, and in
 * every other state acts like pressing back.
 */
package com.cyvovel.component.calling

import android.view.View
import com.cyvovel.model.entity.call.CallingState

internal class CallButtonClickListener(private val activity: CallingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.presenter.getCallingState() == CallingState.IDLE || activity.presenter.getCallingState() == CallingState.NO_ANSWER) {
            activity.presenter.placeCall()
        } else {
            activity.onBackPressed()
        }
    }
}

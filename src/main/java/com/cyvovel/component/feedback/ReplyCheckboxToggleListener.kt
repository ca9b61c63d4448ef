/*
 * Click listener that flips the reply checkbox when its container row is tapped; that state later
 * sets needResponse in SendFeedbackCallable.
 */
package com.cyvovel.component.feedback

import android.view.View
import kotlinx.android.synthetic.main.activity_feedback.*

internal class ReplyCheckboxToggleListener(private val activity: FeedbackActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.feedbackReplyCheckbox.toggle()
    }

}

/*
 * Callable run on an io thread by sendFeedbackViaApi. It sends the built message, the current
 * screenshot attachments and the custom data "Feedback" through the activity's client, asking for
 * a reply only when userHasEmail is true and the reply checkbox is checked.
 */
package com.cyvovel.component.feedback

import com.cyvovel.util.helpers.text.TextHelper
import java.util.concurrent.Callable
import kotlinx.android.synthetic.main.activity_feedback.*
import unnamed.ApiResponse

internal class SendFeedbackCallable(private val activity: FeedbackActivity, private val message: String) : Callable<ApiResponse<*>> {

    override fun call(): ApiResponse<*> {
        return activity.feedbackClient.sendFeedback(
                TextHelper.escapeQuotes(message),
                activity.screenshotsView.getAttachments(),
                "Feedback",
                if (activity.userHasEmail) activity.feedbackReplyCheckbox.isChecked else false)
    }

}

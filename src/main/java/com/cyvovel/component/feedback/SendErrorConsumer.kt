/*
 * Error handler for the API send in sendFeedbackViaApi; shows the activity's generic error.
 */
package com.cyvovel.component.feedback

import unnamed.ValueConsumer

internal class SendErrorConsumer(private val activity: FeedbackActivity) : ValueConsumer<Throwable> {

    override fun accept(t: Throwable) = activity.showGenericError()

}

/*
 * Error handler for the message-building step in sendMessage; shows the activity's generic error.
 */
package com.cyvovel.component.feedback

import unnamed.ValueConsumer

internal class SendFailureConsumer(private val activity: FeedbackActivity) : ValueConsumer<Throwable> {

    override fun accept(t: Throwable) = activity.showGenericError()

}

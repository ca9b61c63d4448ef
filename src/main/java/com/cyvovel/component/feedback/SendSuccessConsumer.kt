/*
 * Main-thread handler for the built message that hands it to dispatchFeedback, which picks the API
 * or email path.
 */
package com.cyvovel.component.feedback

import unnamed.ValueConsumer

internal class SendSuccessConsumer(private val activity: FeedbackActivity) : ValueConsumer<String> {

    override fun accept(fullMessage: String) = activity.dispatchFeedback(fullMessage)

}

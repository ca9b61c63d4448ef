/*
 * Callable run on an io thread by FeedbackActivity.sendMessage to build the full message with
 * device details.
 */
package com.cyvovel.component.feedback

import java.util.concurrent.Callable

internal class MessageBuildCallable(private val activity: FeedbackActivity, private val message: String) : Callable<String> {

    override fun call(): String = activity.buildMessage(message)

}

package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.w

/**
 * Kodein type token the activity uses to inject FeedbackClient.
 */
class FeedbackClientBinding : w<FeedbackClient>()

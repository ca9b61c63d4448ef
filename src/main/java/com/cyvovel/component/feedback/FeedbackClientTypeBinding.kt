package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.w

/**
 * Type token under which the FeedbackClient provider is registered.
 */
class FeedbackClientTypeBinding : w<FeedbackClient>()

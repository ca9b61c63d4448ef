package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token under which the FeedbackClient provider is registered.
 */
class FeedbackClientTypeBinding : TypeReference<FeedbackClient>()

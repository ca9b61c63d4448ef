package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.w

/**
 * Type token naming the concrete FeedbackSubmitter a provider produces.
 */
class FeedbackTargetBinding : w<FeedbackSubmitter>()

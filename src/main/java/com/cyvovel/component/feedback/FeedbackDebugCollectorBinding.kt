package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.w

/**
 * Kodein type token the activity uses to inject FeedbackDebugCollector.
 */
class FeedbackDebugCollectorBinding : w<FeedbackDebugCollector>()

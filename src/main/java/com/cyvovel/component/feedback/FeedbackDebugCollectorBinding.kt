package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token the activity uses to inject FeedbackDebugCollector.
 */
class FeedbackDebugCollectorBinding : TypeReference<FeedbackDebugCollector>()

package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.w

/**
 * Type token under which the debug collector provider is registered.
 */
class DebugCollectorTypeBinding : w<FeedbackDebugCollector>()

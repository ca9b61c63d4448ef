/*
 * Kodein type token for FeedbackDebugCollector, used by FeedbackActivity to look up its collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.TypeReference

class FeedbackDebugCollectorBinding : TypeReference<FeedbackDebugCollector>()

/*
 * Kodein type token for FeedbackClient, used as the binding key in FeedbackKodeinConfig.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.TypeReference

class FeedbackClientTypeBinding : TypeReference<FeedbackClient>()

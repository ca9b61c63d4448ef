/*
 * Registers Kodein bindings: FeedbackDebugCollector is served by DeviceInfoCollector and
 * FeedbackClient by FeedbackSubmitter, each through a provider whose factory builds a new instance
 * per lookup.
 */
package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding

internal object FeedbackKodeinConfig {

    fun configure(b: Kodein.Builder) {
        with(b) {
            Bind(DebugCollectorTypeBinding(), null, null).with(ProviderBinding(DeviceInfoCollectorBinding(), DeviceInfoFactory))
            Bind(FeedbackClientTypeBinding(), null, null).with(ProviderBinding(FeedbackTargetBinding(), FeedbackTargetFactory))
        }
    }

}

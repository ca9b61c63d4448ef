package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.Kodein
import unnamed.ProviderBinding

internal object FeedbackKodeinConfig {

    fun configure(b: Kodein.b) {
        with(b) {
            // Both interfaces are bound to providers, so every lookup calls the factory and gets a
            // new instance.
            a(DebugCollectorTypeBinding(), null, null).a(ProviderBinding(DeviceInfoCollectorBinding(), DeviceInfoFactory))
            a(FeedbackClientTypeBinding(), null, null).a(ProviderBinding(FeedbackTargetBinding(), FeedbackTargetFactory))
        }
    }

}

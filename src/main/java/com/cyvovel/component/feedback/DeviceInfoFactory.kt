/*
 * Provider function for Kodein that ignores its argument and builds a new DeviceInfoCollector on
 * each call.
 */
package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object DeviceInfoFactory : (NoArgBindingKodein) -> DeviceInfoCollector {
    override fun invoke(kodein: NoArgBindingKodein): DeviceInfoCollector {
        return DeviceInfoCollector()
    }
}

package com.cyvovel.component.feedback

import unnamed.AppKodein

internal object DeviceInfoFactory : (AppKodein) -> DeviceInfoCollector {
    override fun invoke(kodein: AppKodein): DeviceInfoCollector {
        // The container argument is unused; each call returns a new collector.
        return DeviceInfoCollector()
    }
}

package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token naming the concrete DeviceInfoCollector a provider produces.
 */
class DeviceInfoCollectorBinding : TypeReference<DeviceInfoCollector>()

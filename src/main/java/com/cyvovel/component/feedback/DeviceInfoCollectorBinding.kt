package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.w

/**
 * Type token naming the concrete DeviceInfoCollector a provider produces.
 */
class DeviceInfoCollectorBinding : w<DeviceInfoCollector>()

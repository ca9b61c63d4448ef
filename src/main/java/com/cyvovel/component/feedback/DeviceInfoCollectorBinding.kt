/*
 * Kodein type token for DeviceInfoCollector, the concrete type produced for the debug collector
 * binding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.cyvovel.component.feedback

import com.github.salomonbrys.kodein.TypeReference

class DeviceInfoCollectorBinding : TypeReference<DeviceInfoCollector>()

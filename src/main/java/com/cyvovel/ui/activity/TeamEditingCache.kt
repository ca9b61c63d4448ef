package com.cyvovel.ui.activity

import unnamed.AppComponent
import unnamed.GroupRepository

/** The cache TeamEditingActivity drops after the team changed: the stored groups, fetched again on demand. */
internal fun AppComponent.cache(): GroupRepository = provideGroupRepository()

internal fun GroupRepository.clear() = clearCache()

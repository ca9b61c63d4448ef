package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclass of w typed on ProfileArguments. It adds no members.
 */
class ProfileKodeinModuleH : TypeReference<ProfileArguments>()

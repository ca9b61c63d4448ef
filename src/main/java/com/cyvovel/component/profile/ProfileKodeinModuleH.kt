package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.w

/**
 * Subclass of w typed on ProfileArguments. It adds no members.
 */
class ProfileKodeinModuleH : w<ProfileArguments>()

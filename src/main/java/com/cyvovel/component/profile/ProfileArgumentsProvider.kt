package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.w

/**
 * Adds no members; it only fixes the type argument to ProfileArguments.
 */
class ProfileArgumentsProvider : w<ProfileArguments>()

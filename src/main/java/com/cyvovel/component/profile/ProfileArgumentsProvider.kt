package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.TypeReference

/**
 * Adds no members; it only fixes the type argument to ProfileArguments.
 */
class ProfileArgumentsProvider : TypeReference<ProfileArguments>()

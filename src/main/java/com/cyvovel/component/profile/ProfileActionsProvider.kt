package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.w

/**
 * Adds no members; it only fixes the type argument to ProfileActions2.
 */
class ProfileActionsProvider : w<ProfileActions2>()

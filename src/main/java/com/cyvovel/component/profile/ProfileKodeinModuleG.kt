package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclass of w typed on ProfileActions2. It adds no members.
 */
class ProfileKodeinModuleG : TypeReference<ProfileActions2>()

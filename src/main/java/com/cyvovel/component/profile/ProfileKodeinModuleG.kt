package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.w

/**
 * Subclass of w typed on ProfileActions2. It adds no members.
 */
class ProfileKodeinModuleG : w<ProfileActions2>()

package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.w

/**
 * Subclass of w typed on ProfilePresenter. It adds no members.
 */
class ProfileKodeinModuleT : w<ProfilePresenter>()

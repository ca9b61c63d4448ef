package com.cyvovel.component.profile

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclass of w typed on ProfilePresenter. It adds no members.
 */
class ProfileKodeinModuleT : TypeReference<ProfilePresenter>()

/*
 * Builds a new menu builder from whether the owner holds an invitation and from its profile's
 * group profile.
 */
package com.cyvovel.component.profile

import unnamed.ProfileMenuBuilder

class ProfileGroupState(val owner: ProfilePresenter) : () -> ProfileMenuBuilder {
    override fun invoke(): ProfileMenuBuilder {
        return ProfileMenuBuilder(owner.invitation != null, owner.profile.groupProfile)
    }
}

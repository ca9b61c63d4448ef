/*
 * Forwards each toggle to CommunitiesFragment.onPermissionToggled, together with the new on/off
 * state.
 */
package com.cyvovel.ui.fragment

import unnamed.Sentinels

class PermissionListener(val owner: CommunitiesFragment) : Sentinels.ToggleListener {

    override fun onToggle(isOn: Boolean) {
        CommunitiesFragment.onPermissionToggled(this.owner, isOn)
    }
}

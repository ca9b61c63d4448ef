/*
 * Function object that creates a CommunityAdapter for CommunitiesFragment from an empty list, the
 * fragment's settings and its mode.
 */
package com.cyvovel.ui.fragment

import unnamed.CommunityAdapter

internal class ThreadListFactory(private val fragment: CommunitiesFragment) : () -> CommunityAdapter {

    override fun invoke(): CommunityAdapter {
        return CommunityAdapter(fragment, fragment.appSettings, ArrayList(), fragment.mode, false)
    }

}

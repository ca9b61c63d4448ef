/*
 * Reloads the fragment's community list when a repository result arrives, but only in browsing
 * mode; the result itself is ignored.
 */
package com.cyvovel.ui.fragment

import unnamed.CommunitiesRepository
import unnamed.ValueConsumer

class BrowsingStateConsumer(private val fragment: CommunitiesFragment) : ValueConsumer<CommunitiesRepository.CommunitiesResult?> {
    override fun accept(result: CommunitiesRepository.CommunitiesResult?) {
        if (fragment.mode === CommunitiesFragment.Mode.BROWSING) {
            fragment.reloadCommunities()
        }
    }
}

/*
 * Each invocation returns a fresh AllCommunitiesFilter, whatever the state of the owning
 * CommunitiesFragment.
 */
package com.cyvovel.ui.fragment

import unnamed.AllCommunitiesFilter
import unnamed.CommunityPredicate

internal class CommunityPredicateProvider(private val owner: CommunitiesFragment) : () -> CommunityPredicate {

    override fun invoke(): CommunityPredicate {
        return AllCommunitiesFilter()
    }
}

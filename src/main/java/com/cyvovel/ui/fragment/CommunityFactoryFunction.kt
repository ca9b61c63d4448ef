/*
 * Builds a CommunitiesRepository on demand. A ServiceComponent is assembled from the app component
 * and a CommunityDataSourceFactory set up with the owning fragment's mode, user id, predicate and
 * community type.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.application.App
import com.cyvovel.sqlite.model.Community
import unnamed.CommunitiesRepository
import unnamed.CommunityDataSourceFactory
import unnamed.ServiceComponent

internal class CommunityFactoryFunction(private val owner: CommunitiesFragment) : Function0<CommunitiesRepository?> {

    override fun invoke(): CommunitiesRepository? {
        val builder = ServiceComponent.builder()
        builder.setAppComponent(App.component)
        // The fragment's mode must already be set, because a null mode throws here.
        val mode = CommunitiesFragment.getMode(owner)!!
        val userId = CommunitiesFragment.getUserId(owner)
        val predicate = CommunitiesFragment.getCommunityPredicate(owner)
        val communityType = CommunitiesFragment.getCommunityType(owner)
        // A missing community type falls back to UNSUPPORTED, so the factory always gets a
        // non-null type.
        val type = if (communityType == null) Community.Type.UNSUPPORTED else communityType
        builder.setModule(CommunityDataSourceFactory(mode, userId, predicate, type))
        return builder.build().getCommunitiesRepository()
    }
}

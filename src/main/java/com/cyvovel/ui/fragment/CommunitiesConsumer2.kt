/*
 * Receives a community list, resets the fragment, then fills its community adapter with the list
 * mapped to checkable items, passing true.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.sqlite.model.Community
import io.reactivex.functions.Consumer

internal class CommunitiesConsumer2(private val fragment: CommunitiesFragment) : Consumer<List<Community?>?> {

    override fun accept(communities: List<Community?>?) {
        fragment.reset()
        fragment.communityAdapter.setItems(fragment.mapCheckables(communities, true))
    }
}

/*
 * Supplies a Single built by ScrollLoadTrigger from the communities list's RecyclerView.
 * requireView throws if the fragment has no view yet.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.RecyclerView
import com.cyvovel.ViewIds
import unnamed.ScrollLoadTrigger
import io.reactivex.Single

class GroupsRecyclerViewProvider(private val fragment: CommunitiesFragment) : () -> Single<Int> {
    override fun invoke(): Single<Int> {
        val rvGroups = fragment.requireView().findViewById<RecyclerView>(ViewIds.rvGroups)
        return ScrollLoadTrigger(rvGroups).observable()
    }
}

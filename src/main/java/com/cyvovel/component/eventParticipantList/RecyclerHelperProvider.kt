/*
 * Creates a new scroll load trigger on the fragment's recyclerView on each call; it must run after
 * the fragment's view exists, or the !! throws.
 */
package com.cyvovel.component.eventParticipantList

import android.support.v7.widget.RecyclerView
import com.cyvovel.pro.R
import unnamed.ScrollLoadTrigger

internal class RecyclerHelperProvider(
        private val fragment: EventParticipantListFragment
) : () -> ScrollLoadTrigger {

    override fun invoke(): ScrollLoadTrigger
    {
        val recyclerView = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        return ScrollLoadTrigger(recyclerView)
    }

}

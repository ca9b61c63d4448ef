/*
 * Serves pager pages from the activity's tabs list, reached through the load observer, while the
 * page count comes from labels. The two lists must be the same length. ParticipantsLoadObserver
 * ensures this by building one fragment per label before it sets the adapter.
 */
package com.cyvovel.component.eventParticipantList

import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.app.FragmentManager
import com.cyvovel.model.entity.initialization.CommonInitialItem

class ParticipantsPagerAdapter internal constructor(internal val host: ParticipantsLoadObserver,
                               internal val labels: ArrayList<CommonInitialItem>,
                               fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager) {

    // fragment shown on the page at the given position
    override fun getItem(position: Int): EventParticipantListFragment {
        // An index past the end of tabs throws, so tabs must be filled before the pager asks for
        // pages.
        return host.activity.tabs[position]
    }

    // number of pages
    override fun getCount(): Int {
        return labels.size
    }
}

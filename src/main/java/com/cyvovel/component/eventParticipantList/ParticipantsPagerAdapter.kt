package com.cyvovel.component.eventParticipantList

import android.support.v4.app.E
import android.support.v4.app.t
import com.cyvovel.model.entity.initialization.CommonInitialItem

/**
 * Page count comes from labels and fragments come from the activity's tabs. Both must stay the
 * same length and order.
 */
class ParticipantsPagerAdapter internal constructor(internal val host: ParticipantsLoadObserver,
                               internal val labels: ArrayList<CommonInitialItem>,
                               fragmentManager: t): E(fragmentManager) {

    // fragment shown on the page at the given position
    override fun c(position: Int): EventParticipantListFragment {
        return host.activity.getTabs()[position]
    }

    // number of pages
    override fun a(): Int {
        return labels.size
    }
}

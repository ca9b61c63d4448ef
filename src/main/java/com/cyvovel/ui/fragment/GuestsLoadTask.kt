/*
 * Loads the first 30 guests from offset 0 for the fragment's group. It pairs the mapped members
 * with a flag that is true only for a 4xx status without data: 403 gives (null, true) and 500
 * gives (null, false).
 */
package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import java.util.concurrent.Callable
import unnamed.TeamGuestsApi
import unnamed.Pair2

internal class GuestsLoadTask(private val fragment: SearchFragment) : Callable<Pair2<List<ViewMember?>?, Boolean>> {
    override fun call(): Pair2<List<ViewMember?>?, Boolean> {
        // group!! throws if the fragment has no group.
        val response = TeamGuestsApi.getGuests(fragment.group?._id()!!, fragment.sessionId, 0, 30)

        return when {
            response.hasData() -> Pair2(fragment.toViewMembers(response.data().members), false)
            response.statusCode in 400..499 -> Pair2(null, true)
            else -> Pair2(null, false)
        }
    }
}

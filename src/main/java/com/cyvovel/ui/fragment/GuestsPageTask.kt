package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import java.util.concurrent.Callable
import unnamed.Pair2
import unnamed.TeamGuestsApi

/**
 * Fetches the next page of guests from offset, 30 at a time, for MembersResultConsumer2 to append.
 * As in GuestsLoadTask, the flag is true only for a client error and the list is null without data.
 */
internal class GuestsPageTask(private val fragment: SearchFragment, private val offset: Int) : Callable<Pair2<List<ViewMember>?, Boolean>> {
    override fun call(): Pair2<List<ViewMember>?, Boolean> {
        val response = TeamGuestsApi.getGuests(fragment.group?._id()!!, fragment.sessionId, offset, 30)
        return when {
            response.hasData() -> Pair2(fragment.toViewMembers(response.data().members), false)
            response.statusCode in 400..499 -> Pair2(null, true)
            else -> Pair2(null, false)
        }
    }
}

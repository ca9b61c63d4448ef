package com.cyvovel.ui.fragment

import com.cyvovel.model.viewModel.ViewMember
import java.util.concurrent.Callable
import unnamed.GuestsApi
import unnamed.xb

internal class GuestsLoadTask(private val fragment: SearchFragment) : Callable<xb<List<ViewMember>, Boolean>> {
    override fun call(): xb<List<ViewMember>, Boolean> {
        // Always fetches offset 0 with 30 items. group must be set, or !! throws.
        val response = GuestsApi.getGuests(fragment.group?._id()!!, fragment.query, 0, 30)

        // The flag is true only for a client error. Without data the list is null.
        return when {
            response.hasData() -> xb(fragment.toViewMembers(response.data().members), false)
            response.isClientError() -> xb(null, true)
            else -> xb(null, false)
        }
    }
}

/*
 * Fetches one page of members starting at offset. It uses the plain list endpoint when searchQuery
 * is empty, and otherwise the search endpoint with the query URL-encoded. Valid data is converted
 * by the fragment into ViewMember objects; any other response gives null.
 */
package com.cyvovel.ui.fragment

import android.text.TextUtils
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.util.helpers.text.TextHelper
import java.util.concurrent.Callable
import unnamed.GroupApi2

internal class MembersLoader(private val fragment: GroupMembersFragment, private val offset: Int) : Callable<MutableList<ViewMember>?> {

    override fun call(): MutableList<ViewMember>? {
        // Requests pages of 30 members
        val bo = if (TextUtils.isEmpty(fragment.searchQuery)) {
            // fragment.group must be set before this runs, because the !! throws if it is null.
            GroupApi2.getMembersPage(fragment.group!!._id(), fragment.sessionId, offset, 30)
        } else {
            GroupApi2.searchMembers(fragment.group!!._id(), TextHelper.urlEncode(fragment.searchQuery), fragment.sessionId, offset, 30)
        }
        return if (bo.hasValidData()) {
            fragment.convertMembers(bo.data().members).toMutableList()
        } else null
    }
}

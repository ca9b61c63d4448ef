/*
 * Puts a finished member list into an AdminsFragment's adapter and shows the empty label when
 * there are no members.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.viewModel.ViewMember
import unnamed.ValueConsumer

class MembersListConsumer(private val fragment: AdminsFragment) : ValueConsumer<List<ViewMember>> {

    override fun accept(result: List<ViewMember>) {
        fragment.adapter.setMembers(result)
        // Emptiness is read back from the adapter after setMembers, not from result, so the label
        // matches what the adapter holds.
        fragment.requireView().findViewById<TextView>(ViewIds.tvListEmpty)
                .visibility = if (fragment.adapter.getGroupMembers().isEmpty()) View.VISIBLE else View.GONE
    }
}

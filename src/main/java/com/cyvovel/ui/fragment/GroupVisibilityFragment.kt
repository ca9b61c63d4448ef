/*
 * Form for a group's visibility with two radio choices, private and open. refreshContent renders
 * both labels as markdown in the team colour and selects the choice matching groupSearch.isPublic.
 * After that, taps on the containers change the choice. buildRequestData turns the current choice
 * into request data for the group.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import com.cyvovel.model.entity.GroupCommonRequestData
import com.cyvovel.model.entity.GroupType
import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.base.GroupSearchFormFragment
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextHelper
import kotlinx.android.synthetic.main.fragment_group_visibility.*
import android.view.View

class GroupVisibilityFragment : GroupSearchFormFragment() {

    /**
     * Null until a select method runs; buildRequestData then treats it like private, because only
     * OPEN sets isPublic.
     */
    private var groupType: GroupType? = null


    fun buildRequestData(): GroupCommonRequestData {
        // group!! throws if the base fragment holds no group yet.
        val data = GroupCommonRequestData(group!!._id())
        data.isPublic = groupType == GroupType.OPEN
        return data
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        privateContainer.setOnClickListener { selectPrivate() }
        openContainer.setOnClickListener { selectOpen() }
    }

    override fun refreshContent() {
        tvPrivate.text = TextHelper.renderMarkdown(getString(R.string.group_settings_radio_button_private), TeamColorHelper.getTeamColor())
        tvOpen.text = TextHelper.renderMarkdown(getString(R.string.group_settings_radio_button_open_for_team), TeamColorHelper.getTeamColor())
        when {
            groupSearch.isPublic -> selectOpen()
            else -> selectPrivate()
        }
    }

    internal fun selectPrivate() {
        // Both buttons are set explicitly so exactly one of them stays checked.
        rbPrivate.isChecked = true
        rbOpen.isChecked = false
        groupType = GroupType.PRIVATE
    }

    // The synthetic views keep no cache, so there is nothing to release.
    override fun releaseViews() {}

    /**
     * Looks the view up on every access; before the view exists or after it is gone, this returns
     * null.
     */
    override fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    internal fun selectOpen() {
        rbPrivate.isChecked = false
        rbOpen.isChecked = true
        groupType = GroupType.OPEN
    }
}

/*
 * Turns the group chat radio buttons into a chat mode change for the fragment's event, and shows
 * btnDelete only while chat is turned on.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import com.cyvovel.ViewIds
import com.cyvovel.pro.R

internal class GroupChatOptionListener(private val fragment: ChatSettingsFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any option other than rbTurnOnGroupChat disables chat; event!! throws if the fragment
        // has no event.
        fragment.updateEventChatMode(fragment.event!!, checkedId == R.id.rbTurnOnGroupChat)
        (fragment.findCachedView(ViewIds.btnDelete) as Button).visibility = if (checkedId != R.id.rbTurnOnGroupChat) View.GONE else View.VISIBLE
    }
}

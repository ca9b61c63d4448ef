/*
 * When the radio selection changes, switches group chat on or off for the host fragment's group,
 * depending on whether rbTurnOnGroupChat is checked. The delete button is shown only in that on
 * state, and a null group throws NullPointerException.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import com.cyvovel.ViewIds
import com.cyvovel.pro.R

internal class GroupChatCheckedListener(private val hostFragment: ChatSettingsFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        hostFragment.updateGroupChatMode(hostFragment.group
                ?: throw  NullPointerException(), i == R.id.rbTurnOnGroupChat)
        (hostFragment.findCachedViewById(ViewIds.btnDelete) as Button).visibility = if (i == R.id.rbTurnOnGroupChat) View.VISIBLE else View.GONE
    }
}

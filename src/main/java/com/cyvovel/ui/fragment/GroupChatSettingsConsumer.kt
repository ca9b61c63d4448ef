/*
 * Applies the group-chat setting returned by the server to ChatSettingsFragment. On valid data it
 * builds a copy of the group with the new flag, stores it on the fragment and in the chat
 * repository, and syncs the radio group and the delete button. Only after that does it bind the
 * group check listener. A no-network response shows the offline message, and any other failure
 * shows the generic error. The progress view is hidden in every case.
 */
package com.cyvovel.ui.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupChatSettings
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class GroupChatSettingsConsumer(private val fragment: ChatSettingsFragment, private val group: Group) :
        ValueConsumer<ApiResponse<GroupChatSettings>> {

    override fun accept(bo: ApiResponse<GroupChatSettings>) {
        if (bo.hasValidData()) {
            // The group is rebuilt through its builder rather than changed in place, so the
            // fragment receives a new instance that carries the server's isTurnOnGroupChat.
            val editableTeam = group.toBuilder()
                    .setIsTurnOnGroupChat(bo.data().isTurnOnGroupChat)
                    .build()
            fragment.group = editableTeam
            // The id comes from the original group, which is safe because the copy differs only in
            // the chat flag.
            fragment.chatRepository.updateGroupFlag(group._id(), editableTeam.isTurnOnGroupChat)
            activateRadioButton(editableTeam)
            handleDeleteButton(editableTeam)
            fragment.bindGroupCheckListener()
        } else if (bo.isNoNetwork) {
            fragment.baseActivity?.showOfflineMessage(true)
        } else {
            fragment.activity?.showGenericErrorMessage(true)
        }
        fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
    }

    private fun activateRadioButton(group: Group) {
        val radioGroup = fragment.requireView().findViewById<RadioGroup>(ViewIds.rgGroupChatOptions)
        // The radio button is chosen from the rebuilt group's flag: true checks rbTurnOnGroupChat
        // and false checks rbTurnOffGroupChat.
        val checkedId = if (group.isTurnOnGroupChat) {
            R.id.rbTurnOnGroupChat
        } else {
            R.id.rbTurnOffGroupChat
        }
        radioGroup.check(checkedId)
    }

    private fun handleDeleteButton(group: Group) {
        val deleteButton = fragment.requireView().findViewById<Button>(ViewIds.btnDelete)
        // The delete button is shown only while group chat is on; for example, isTurnOnGroupChat =
        // false gives View.GONE.
        val visibility = if (group.isTurnOnGroupChat) View.VISIBLE else View.GONE
        deleteButton.visibility = visibility
    }
}

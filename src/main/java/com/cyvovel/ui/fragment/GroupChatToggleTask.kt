/*
 * As a Callable, sends the group chat on/off choice to the server. Only on success does it bring
 * local state in line: it stores the group and flag, gives the fragment a copy with the new flag,
 * saves or closes the chat thread, and broadcasts the change. It returns the server's success
 * flag.
 */
package com.cyvovel.ui.fragment

import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.group.Group
import java.util.concurrent.Callable
import unnamed.ChatThreadMapper
import unnamed.ChatApi

internal class GroupChatToggleTask(
    private val fragment: ChatSettingsFragment,
    private val group: Group,
    private val enabled: Boolean
) : Callable<Boolean> {
    override fun call(): Boolean {
        val response = ChatApi.setGroupChatMode(group._id(), enabled)
        if (response.isSuccess()) {
            // The group is saved as passed, still with its old flag; the new flag reaches storage
            // through updateGroupFlag below.
            fragment.chatRepository.saveGroup(group)
            fragment.group = group.toBuilder().setIsTurnOnGroupChat(enabled).build()

            fragment.chatRepository.updateGroupFlag(group._id(), enabled)
            // Enabling inserts the group's chat thread. Disabling closes it and notifies thread
            // observers.
            if (enabled) {
                fragment.groupRepository.saveThread(ChatThreadMapper.toChatThread(NetworkChatThread(group)))
            } else {
                fragment.groupRepository.closeThread(group._id())
                Broadcasts.broadcastChatThreadsReload()
            }
            // The broadcast carries a fresh copy with the new flag, not the unchanged group
            // argument.
            Broadcasts.broadcastGroupUpdated(group.toBuilder().setIsTurnOnGroupChat(enabled).build())
            Broadcasts.broadcastAction("chatThreadsUpdated")
        }
        return response.isSuccess()
    }
}

/*
 * Keeps the destination state for a post being created (the chosen group, an album name and the
 * recipient users) and updates it from bundles through applyExtras. It reads that state back as
 * request params, starting screen data, a destination list and per-action extras. The constructor
 * group is fixed and serves as the fallback; selectedGroup starts equal to it, can be replaced by
 * extras, and clear sets it to null. Because getInitialData and getDestinations read users, any
 * extras that carry users must be applied before those calls for the users to show.
 */
package com.cyvovel.component.postCreation

import android.os.Bundle

import com.cyvovel.application.App
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.component.postDestination.PostDestination
import com.cyvovel.util.TeamColorHelper

import unnamed.ChatThreadMapper
import unnamed.setAll
import unnamed.put
import unnamed.ChatThreadSummary
import unnamed.Extras

class PostCreationModel(
    private val group: Group
) : PostCreationModelContract {
    private var selectedGroup: Group? = group
    private var albumName: String? = null
    private val users = ArrayList<ParcelableUser>()

    override fun applyExtras(extras: Bundle) {
        extras.getString("id")?.let { id ->
            if (extras.getInt("type") == 1) {
                users.removeAll(PostCreationUserIdMatcher(id))
            }
        }
        extras.getString("groupId")?.let { groupId ->
            if (groupId == "contacts") {
                selectedGroup = ContactsGroup.getInstance()
            }
        }
        extras.getParcelable<Group>("group")?.let { parcelableGroup ->
            selectedGroup = parcelableGroup
        }
        // Checked by key, so an albumName key with a null value resets albumName to null.
        if (extras.containsKey("albumName")) {
            albumName = extras.getString("albumName")
        }
        extras.getParcelableArrayList<ParcelableUser>("users")?.let { parcelableUsers ->
            users.setAll(parcelableUsers)
        }
    }

    override fun buildRequestParams(isDraft: Boolean): Extras = Extras().apply {
        // Drafts get no destination keys; albumName is written in every case.
        if (!isDraft) {
            when {
                // With no users the post goes to the group: the contacts group sets post_to_home,
                // and any other group sends its id in groupIds. For example, two users give
                // totalReceivers 2 and both ids in user_ids.
                users.isEmpty() -> {
                    if (selectedGroup?.isContacts == true) {
                        putBoolean("post_to_home", true)
                    } else {
                        putStringArray("groupIds", arrayOf(selectedGroup?._id() ?: ""))
                    }
                    put("groupId", selectedGroup?._id() ?: group._id())
                }
                else -> {
                    putInt("totalReceivers", users.size)
                    putStringArray("user_ids", users.map { it.userId }.toTypedArray())
                    put("groupId", "privacymail")
                }
            }
        }
        put("albumName", albumName)
    }

    override fun getInitialData(isEdit: Boolean): InitialData =
        InitialData(
            group.groupColor(),
            App.context.getString(R.string.new_post_title_new_post_title),
            !isEdit && !group.isPrivatePost(),
            ChatThreadSummary().apply {
                isGroup = group.notMyWorld()
                avatarUrl = group._id()
                if (group.isPrivatePost()) {
                    participants = ParcelableUser.toChatThreadParticipants(users).map { ChatThreadMapper.toChatThreadParticipant(it, "") }
                }
            }
        )

    override fun getDestinations(): List<PostDestination> {
        val destinations = mutableListOf<PostDestination>()

        // Users come first with destination type 1, then the selected group with type 0. The group
        // is left out when the constructor group is a private post, or after clear.
        users.forEach {
            destinations += PostDestination(
                it.userId,
                it.name,
                1,
                TeamColorHelper.getTeamColor()
            )
        }

        if (!group.isPrivatePost()) {
            selectedGroup?.let { group ->
                destinations += PostDestination(
                    group._id(),
                    group.name(),
                    0,
                    group.groupColor()
                )
            }
        }

        return destinations
    }

    override fun getDestinationExtras(actionId: Int): Bundle = when (actionId) {
        PostActionIds.groupIdsAction() -> Bundle().apply {
            putStringArrayList("groupIds", arrayListOf(selectedGroup?._id() ?: group._id()))
        }
        PostActionIds.groupIdAction() -> Bundle().apply {
            putString("groupId", selectedGroup?._id() ?: group._id())
        }
        else -> Bundle()
    }

    override fun clear() {
        selectedGroup = null
    }
}

/*
 * Builds the ordered item lists for the three floating action menus (chat, group and feed). Each
 * list is a new ArrayList of FabMenu.MenuItem2 entries, and each entry pairs a drawable resource,
 * a label resolved through the given activity's getString, and a click listener built on that
 * activity. No state is kept between calls, so every call returns fresh items and fresh listeners.
 * Only the feed list puts per-screen context (group, event, pushId, pending uploads) into its
 * listeners.
 */
package com.cyvovel.ui.component.fabMenu

import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

class FabMenuItems {
    /**
     * Returns four entries in this fixed order: chat, secret chat, voice call, video call. Each
     * listener holds the activity passed in, so the list should not outlive it.
     */
    fun createChatActions(activity: BaseActivity): List<FabMenu.MenuItem2> {
        val items = ArrayList<FabMenu.MenuItem2>()
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_chat, activity.getString(R.string.chat_actions_chat),
                        ChatCreatingClickListener(activity)
                )
        )
        // The secret chat entry uses the generic ActivityActionClickListener rather than a
        // chat-specific listener class.
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_lock, activity.getString(R.string.chat_actions_secret_chat),
                        ActivityActionClickListener(activity)
                )
        )
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_call, activity.getString(R.string.chat_actions_voice_call),
                        VoiceCallClickListener(activity)
                )
        )
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_videocam, activity.getString(R.string.chat_actions_video_call),
                        VideoCallClickListener(activity)
                )
        )
        return items
    }

    /**
     * Returns three entries in order: search groups, browse the public directory, start a group.
     * Each entry depends only on the activity.
     */
    fun createGroupActions(activity: BaseActivity): List<FabMenu.MenuItem2> {
        val items = ArrayList<FabMenu.MenuItem2>()
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_search,
                        activity.getString(R.string.public_search_text_search_group),
                        GroupSearchClickListener(activity)
                )
        )
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_groups,
                        activity.getString(R.string.group_picker_button_browse_groups),
                        PublicDirectoryClickListener(activity)
                )
        )

        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_add, activity.getString(R.string.group_picker_button_start_group),
                        GroupEditingClickListener(activity)
                )
        )
        return items
    }

    /**
     * Any of group, event, pushId or pendingUploading may be null; they are passed unchanged into
     * ShareAction and are not checked here.
     */
    fun createFeedActions(activity: BaseActivity,
                          group: Group?,
                          event: Event?,
                          pushId: String?,
                          pendingUploading: ArrayList<ParcelableUser>?): List<FabMenu.MenuItem2> {
        val items = ArrayList<FabMenu.MenuItem2>()
        // A single ShareAction instance is shared by all five feed listeners, so all five entries
        // act on the same group, event, pushId and pending upload list.
        val shareAction = ShareAction(group, event, pushId, pendingUploading)

        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_share_text, activity.getString(R.string.feed_menu_text),
                        ShareDefaultClickListener(shareAction, activity)
                )
        )
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_poll, activity.getString(R.string.common_poll),
                        SharePollClickListener(shareAction, activity)
                )
        )
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_share_button_gallery,
                        activity.getString(R.string.feed_menu_photo_gallery),
                        ShareGalleryClickListener(shareAction, activity)
                )
        )
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_camera, activity.getString(R.string.feed_menu_camera),
                        SharePhotoClickListener(shareAction, activity)
                )
        )
        items.add(
                FabMenu.MenuItem2(
                        R.drawable.ic_gif,
                        activity.getString(R.string.feed_menu_gif),
                        ShareGiphClickListener(shareAction, activity)
                )
        )
        // The result holds exactly five entries: text, poll, gallery, camera and GIF, in that
        // order.
        return items
    }
}

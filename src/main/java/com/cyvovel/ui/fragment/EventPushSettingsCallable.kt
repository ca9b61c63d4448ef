/*
 * Reads the fragment's four push checkboxes (emoji, posts, comments and group chat) into an
 * EventParticipationSettings object. It sends that object as JSON for the fragment's event and
 * returns the resulting ApiResponse.
 */
package com.cyvovel.ui.fragment

import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.events.EventParticipationSettings
import java.util.concurrent.Callable
import unnamed.ApiResponse
import unnamed.EventParticipationApi2

internal class EventPushSettingsCallable(private val outer: GroupNotificationPreferencesFragment) : Callable<ApiResponse<EventParticipationSettings>> {

    /**
     * Must run while the fragment's view exists, because each checkbox lookup is force-unwrapped
     * and throws if the view is missing.
     */
    override fun call(): ApiResponse<EventParticipationSettings> {
        val s = EventParticipationSettings()
        s.emojiPush = (outer.findCachedViewById(ViewIds.chbEmoji) as AppCompatCheckBox?)!!.isChecked
        s.postPush = (outer.findCachedViewById(ViewIds.chbPosts) as AppCompatCheckBox?)!!.isChecked
        s.commentPush = (outer.findCachedViewById(ViewIds.chbComments) as AppCompatCheckBox?)!!.isChecked
        s.chatPush = (outer.findCachedViewById(ViewIds.chbGroupChat) as AppCompatCheckBox?)!!.isChecked
        val event = outer.event
        // A null event throws here before any request is sent.
        return EventParticipationApi2.updateParticipationSettings(event!!.id, s.creationJson.toString())
    }
}

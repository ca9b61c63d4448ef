/*
 * Specializes EventFeedActivity for a single event. On create it cancels the event's composite
 * notifications. For the contacts group, initSubclassViews opens post creation with the "contacts"
 * tag and the button reads as create post. For any other group it starts the members invite screen
 * and the button label invites group members.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import com.cyvovel.application.App
import com.cyvovel.component.postCreation.PostCreationNavigatorImpl
import com.cyvovel.pro.R
import javax.inject.Inject
import unnamed.EventNotificationHandlers

class EventActivity : EventFeedActivity() {

    /**
     * Set in injectDependencies. Reading it before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var compositeEventNotificationCanceller: EventNotificationHandlers

    private fun cancelCompositeNotification() {
        // Reads event.id, so the base class must have set event before onCreate reaches this
        // point.
        compositeEventNotificationCanceller.cancelAll(event.id)
    }

    override fun initSubclassViews() {
        if (group.isContacts) {
            PostCreationNavigatorImpl(this).openForEvent(event, "contacts")
        } else {
            MembersInviteActivity.startWithEvent(this, group, event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops here if the base onCreate has already begun finishing the activity, so
        // notifications are left as they are.
        if (isFinishing) return
        cancelCompositeNotification()
    }

    override fun injectDependencies() {
        // Fills the @Inject fields from the app component.
        App.component.inject(this)
    }

    override fun getInviteButtonTextRes(): Int {
        return if (group.isContacts)
            R.string.events_label_create_post
        else
            R.string.contacts_text_invite_group_members
    }

}

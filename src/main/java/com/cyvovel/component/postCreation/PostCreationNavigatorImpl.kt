/*
 * Starts the post-creation activity in its different modes from the held context. Each method
 * builds an explicit Intent, puts in the extras for its mode and starts it. Keys such as group,
 * users and groupId are the names PostCreationModel.applyExtras reads.
 */
package com.cyvovel.component.postCreation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.sqlite.model.Page
import com.cyvovel.sqlite.model.Post

import unnamed.ContextHolder

class PostCreationNavigatorImpl
constructor(context: Context) : ContextHolder(context), PostCreationNavigator {

    // The mode string itself is used as an extra key set to true. The Parcelable cast picks that
    // putExtra overload and still lets a null event through.
    fun openWithGroup(group: Group?, event: Event?, chatThreadId: String?, users: ArrayList<ParcelableUser>?, mode: String) {
        val intent = Intent(getContext(), PostCreationActivity::class.java).apply {
            putExtra("group", group)
            putExtra("Event", event as Parcelable?)
            putExtra("chatThreadId", chatThreadId)
            putExtra("users", users)
            putExtra(mode, true)
        }
        getContext().startActivity(intent)
        val activity = getContext() as? Activity
    }

    fun openDefault() {
        val intent = Intent(getContext(), PostCreationActivity::class.java)
        getContext().startActivity(intent)
        val activity = getContext() as? Activity
    }

    // Page details travel as separate extras, and the contacts group is always passed as the
    // group.
    fun openForPage(page: Page) {
        val intent = Intent(getContext(), PostCreationActivity::class.java).apply {
            putExtra("pageId", page.id())
            putExtra("pageName", page.name())
            putExtra("pageIsVerified", page.isVerified)
            putExtra("pageAvatar", page.profilePhotoUrl())
            putExtra("group", ContactsGroup.getInstance())
        }
        getContext().startActivity(intent)
        val activity = getContext() as? Activity
    }

    // Only the post and its integer type are passed, without a group or users.
    fun openForEditPost(post: Post, type: Int) {
        val intent = Intent(getContext(), PostCreationActivity::class.java).apply {
            putExtra("post", post)
            putExtra("type", type)
        }
        getContext().startActivity(intent)
        val activity = getContext() as? Activity
    }

    // The non-null cast selects the Parcelable putExtra overload and throws if the event is not
    // Parcelable.
    fun openForEvent(event: Event, groupId: String) {
        val intent = Intent(getContext(), PostCreationActivity::class.java).apply {
            putExtra("groupId", groupId)
            putExtra("Event", event as Parcelable)
        }
        getContext().startActivity(intent)
        val activity = getContext() as? Activity
    }
}

/*
 * Creates a contacts adapter whose item callback opens the tapped voter's profile within the
 * activity's group, passing the name and id.
 */
package com.cyvovel.ui.activity

import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.ui.adapter.UserContactsAdapter

internal class PollVotersAdapterFactory(private val activity: PollVotersActivity) : Function0<UserContactsAdapter> {

    override fun invoke(): UserContactsAdapter {
        return UserContactsAdapter(activity) { id, name ->
            ProfileActivity.launch(activity, activity.group, name, id)
        }
    }
}

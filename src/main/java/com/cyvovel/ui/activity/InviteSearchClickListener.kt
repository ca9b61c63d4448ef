/*
 * Any click opens SmartSearchActivity restricted to SearchType.USERS, starting from the invite
 * activity.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.model.type.SearchType

/**
 * Open invite contacts search.
 *
 */
internal class InviteSearchClickListener(private val activity: InviteContactsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        SmartSearchActivity.startWithType(activity, SearchType.USERS)
    }
}

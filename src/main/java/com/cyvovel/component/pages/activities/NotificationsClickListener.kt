/*
 * A click listener that hides the activity's new-notifications indicator first and then opens
 * PageNotificationsActivity for the page, whichever view was clicked.
 */
package com.cyvovel.component.pages.activities

import android.view.View
import com.cyvovel.ViewIds
import com.cyvovel.sqlite.model.Page

internal class NotificationsClickListener(private val activity: PageActivity, private val page: Page) : View.OnClickListener {

    override fun onClick(v: View?) {

        val view = activity.findViewById<View>(ViewIds.newNotificationsIndicator)

        view.visibility = View.GONE

        PageNotificationsActivity.start(activity, page)

    }

}

/*
 * On click, opens SuggestContactsActivity for the user whose id and name UserContactsActivity
 * holds. Both are asserted with !!, so a missing value throws.
 */
package com.cyvovel.ui.activity

import android.view.View

class SuggestContactsClickListener(private val listener: SuggestContactsViewFactory) : View.OnClickListener {

    override fun onClick(view: View) {
        SuggestContactsActivity.startWithUser(UserContactsActivity.getUserId(listener.activity)!!,
                UserContactsActivity.getUserName(listener.activity)!!, listener.activity)
    }

}

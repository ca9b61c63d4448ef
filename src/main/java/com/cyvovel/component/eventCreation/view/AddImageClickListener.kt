/*
 * Shows GroupResults for the activity; its gallery or camera choice comes back through
 * PhotoPermissionCallbacks, which reaches the activity via this listener.
 */
package com.cyvovel.component.eventCreation.view

import android.view.View
import unnamed.GroupResults

internal class AddImageClickListener(val activity: EventCreationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        GroupResults.show(activity, PhotoPermissionCallbacks(this))
    }
}

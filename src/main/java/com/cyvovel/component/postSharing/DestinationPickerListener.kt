/*
 * Forwards a tap on the post destination view to the activity's presenter, which opens the
 * destination picker.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.ui.component.postDestination.PostDestinationView

class DestinationPickerListener internal constructor(private val activity: PostSharingActivity) : PostDestinationView.OnPostClickListener {

    override fun onPostSelected() {
        activity.presenter.openDestinationPicker()
    }
}

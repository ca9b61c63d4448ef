/*
 * Passes each changed share option to the activity's onShareOptionSelected. The new on/off state
 * is dropped, so the activity learns only which option changed.
 */
package com.cyvovel.component.postCreation

import com.cyvovel.ui.component.inputView.shareOptionsView.FeedShareOptionsView

class PostCreationShareOptionListener(private val activity: PostCreationActivity) :
        FeedShareOptionsView.Listener {

    override fun onOptionChanged(option: FeedShareOptionsView.Option, optionState: Boolean) {
        activity.onShareOptionSelected(option)
    }
    
}

/*
 * A click on the bound view asks the presenter to handle an attachment request for the secondary
 * action.
 */
package com.cyvovel.component.postCreation

import android.view.View

class PostCreationSecondaryClickListener(private val activity: PostCreationActivity) :
        View.OnClickListener {
    
    override fun onClick(v: View) {
        activity.presenter.handleRequest(AttachmentItem(PostActionIds.secondaryAction()))
    }

}

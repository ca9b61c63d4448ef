/*
 * A click on the bound view asks the presenter to handle an attachment request for the quaternary
 * action.
 */
package com.cyvovel.component.postCreation

import android.view.View

class PostCreationQuaternaryClickListener(private val activity: PostCreationActivity) :
        View.OnClickListener {
    
    override fun onClick(v: View) {
        activity.presenter.handleRequest(AttachmentItem(PostActionIds.quaternaryAction()))
    }
}

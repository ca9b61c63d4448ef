/*
 * Forwards each click to the activity presenter's handleRequest as a secondaryClick action wrapped
 * in an AttachmentItem.
 */
package com.cyvovel.component.postCreation

import android.view.View

internal class SecondaryClickListener(val activity: PostCreationActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.presenter.handleRequest(AttachmentItem(PostCreationActions.secondaryClick()))
    }

}

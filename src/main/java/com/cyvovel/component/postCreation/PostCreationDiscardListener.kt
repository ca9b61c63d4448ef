/*
 * On any dialog click, sends the discard action to the presenter and then finishes the activity;
 * the pressed button is not checked.
 */
package com.cyvovel.component.postCreation

import android.content.DialogInterface

class PostCreationDiscardListener(private val activity: PostCreationActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.presenter.handleAction(PostActionIds.discardAction())
        activity.finish()
    }
}

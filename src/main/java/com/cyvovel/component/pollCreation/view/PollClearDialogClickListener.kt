package com.cyvovel.component.pollCreation.view

import android.content.DialogInterface

/**
 * Any dialog button finishes the activity, whatever value `which` has.
 */
internal class PollClearDialogClickListener(private val activity: PollCreationActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}

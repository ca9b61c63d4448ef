/*
 * Dialog button handler that finishes the player's activity, whichever button was pressed.
 */
package com.cyvovel.ui.component.video

import android.content.DialogInterface

internal class FinishOnClickListener(private val listener: PlayerEventListener) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		listener.activity.finish()
	}
}

/*
 * Handles a dialog button press for a group invitation. It runs GroupInvitationCallable on an io
 * thread and passes the result to GroupInvitationConsumer on the main thread. Both receive this
 * listener, so they can reach its activity, community and checkable.
 */
package com.cyvovel.ui.activity

import android.content.DialogInterface
import com.cyvovel.model.base.Checkable
import com.cyvovel.sqlite.model.Community
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

internal class GroupInvitationDialogClickListener(
		val activity: GroupInvitationActivity,
		val community: Community,
		val checkable: Checkable<*>) : DialogInterface.OnClickListener {

	/**
	 * Which button was pressed is ignored, and any press starts the request.
	 */
	override fun onClick(dialog: DialogInterface, which: Int) {
		activity.disposables.add(
			Single.fromCallable(GroupInvitationCallable(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(GroupInvitationConsumer(this), ErrorLoggerConsumer)
		)
	}

}
